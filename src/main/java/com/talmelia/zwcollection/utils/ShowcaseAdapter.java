/*
 * Supplies the content of a MaterialLeanBack view. The library asks for the row count and the
 * per-row cell counts, creates cell holders from showcase_cell, and can ask for a custom view for
 * a row. Here, row 0 gets showcase_custom_cell and every other row gets null.
 */
package com.talmelia.zwcollection.utils;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.florent37.materialleanback.MaterialLeanBack;
import com.talmelia.zwcollection.R;

public class ShowcaseAdapter extends MaterialLeanBack.Adapter<ShowcaseViewHolder> {

    @Override
    public int getLineCount() {
        return 0;
    }

    @Override
    public int getCellsCount(int i) {
        return 0;
    }

    @Override
    public ShowcaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The cell is inflated against its parent for layout params but not attached, because the
        // library adds it itself.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.showcase_cell, viewGroup, false);
        return new ShowcaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShowcaseViewHolder showcaseViewHolder, int i) {

    }

    @Override
    public String getTitleForRow(int i) {
        return "";
    }

    @Override
    public boolean isCustomView(int row) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder getCustomViewForRow(ViewGroup parent, int row) {
        if (row == 0) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.showcase_custom_cell, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated view.
            return new RecyclerView.ViewHolder(v) {

            };
        }

        return null;
    }

    @Override
    public void onBindCustomView(RecyclerView.ViewHolder holder, int row) {
        // Leaves custom-view binding to the library's default.
        super.onBindCustomView(holder, row);
    }
}
