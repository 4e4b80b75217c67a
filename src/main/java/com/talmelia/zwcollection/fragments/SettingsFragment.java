/*
 * An empty preference screen that adds nothing to PreferenceFragment's default behaviour.
 */
package com.talmelia.zwcollection.fragments;

import android.preference.PreferenceFragment;

public class SettingsFragment extends PreferenceFragment {

    public SettingsFragment() {
        // Required empty public constructor
    }
}
