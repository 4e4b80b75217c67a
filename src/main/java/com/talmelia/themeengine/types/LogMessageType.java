/*
 * Severity levels for log messages, from DEFAULT through ERROR.
 */
package com.talmelia.themeengine.types;

public enum LogMessageType {

    DEFAULT,
    INFO,
    WARNING,
    DEBUGGING,
    ERROR;

    LogMessageType() {

    }

}
