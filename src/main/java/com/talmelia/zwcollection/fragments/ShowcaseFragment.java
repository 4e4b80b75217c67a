/*
 * Shows a showcase screen built on a MaterialLeanBack view. onCreateView inflates the layout and
 * finds the lean-back view. loadLeanBack then colours that view with the theme's primary colour
 * and attaches a new ShowcaseAdapter.
 */
package com.talmelia.zwcollection.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.florent37.materialleanback.MaterialLeanBack;
import com.talmelia.themeengine.ThemeEngine;
import com.talmelia.zwcollection.R;
import com.talmelia.zwcollection.utils.ShowcaseAdapter;

public class ShowcaseFragment extends Fragment {

    View rootView;
    MaterialLeanBack materialLeanBack;
    ShowcaseAdapter showcaseAdapter;

    public ShowcaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fragment_showcase, container, false);
        materialLeanBack = (MaterialLeanBack) rootView.findViewById(R.id.fragment_showcase_leanback);
        // This call must come after the findViewById above, because loadLeanBack uses
        // materialLeanBack directly.
        loadLeanBack();
        return rootView;
    }

    private void loadLeanBack() {
        materialLeanBack.setBackgroundColor(ThemeEngine.Color.primary());
        // A new adapter is created each time the view is built, replacing any adapter already held
        // in the field.
        showcaseAdapter = new ShowcaseAdapter();
        materialLeanBack.setAdapter(showcaseAdapter);
    }




}
