/*
 * Distinguishes the default engine kind from a custom one.
 */
package com.talmelia.themeengine.types;

public enum EngineType {
    DEFAULT,
    CUSTOM;
}
