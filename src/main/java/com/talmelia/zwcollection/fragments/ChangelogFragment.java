/*
 * Shows the changelog as a vertical scrolling list. The item list is fetched once when the
 * fragment object is constructed. onCreateView then connects a RecyclerView, a linear layout
 * manager and a ChangelogAdapter over that list.
 */
package com.talmelia.zwcollection.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talmelia.zwcollection.R;
import com.talmelia.zwcollection.misc.ChangelogAdapter;
import com.talmelia.zwcollection.misc.ChangelogItem;
import com.talmelia.zwcollection.misc.Changelogs;

import java.util.List;

public class ChangelogFragment extends Fragment {

    View rootView;
    RecyclerView changelogRecyclerView;
    RecyclerView.LayoutManager changelogLayoutManager;
    ChangelogAdapter changelogAdapter;
    /**
     * The field initializer runs at construction, before onCreateView, so the adapter always
     * receives this list; the list is not fetched again when the view is rebuilt.
     */
    List<ChangelogItem> changelogItems = Changelogs.getChangelogList();

    public ChangelogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflates with the container's context instead of the passed inflater, so this relies on
        // viewGroup being non-null.
        rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_changelog, viewGroup, false);
        changelogRecyclerView = (RecyclerView) rootView.findViewById(R.id.changelog_recycler);

        changelogLayoutManager = new LinearLayoutManager(getActivity());
        changelogRecyclerView.setLayoutManager(changelogLayoutManager);

        changelogAdapter = new ChangelogAdapter(changelogItems);
        changelogRecyclerView.setAdapter(changelogAdapter);

        return rootView;
    }

}
