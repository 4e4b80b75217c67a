/*
 * Stand-in for com.github.florent37:materialleanback, which no registry reached here serves.
 * Only what this project calls: a view inflated from XML that lays out, per row of its adapter,
 * either the row's custom view or the row title and one cell per getCellsCount.
 */
package com.github.florent37.materialleanback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialLeanBack extends LinearLayout {

    public MaterialLeanBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Every row and cell is built and bound once, up front, inside plain linear layouts that
     * neither scroll nor recycle views, unlike the library, which shows its rows in scrolling
     * RecyclerViews.
     */
    public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
        removeAllViews();
        for (int row = 0; row < adapter.getLineCount(); row++) {
            if (adapter.isCustomView(row)) {
                RecyclerView.ViewHolder custom = adapter.getCustomViewForRow(this, row);
                adapter.onBindCustomView(custom, row);
                addView(custom.itemView);
                continue;
            }
            TextView title = new TextView(getContext());
            title.setText(adapter.getTitleForRow(row));
            addView(title);
            LinearLayout cells = new LinearLayout(getContext());
            for (int cell = 0; cell < adapter.getCellsCount(row); cell++) {
                VH holder = adapter.onCreateViewHolder(cells, row);
                adapter.onBindViewHolder(holder, cell);
                cells.addView(holder.itemView);
            }
            addView(cells);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        public abstract int getLineCount();

        public abstract int getCellsCount(int row);

        public abstract VH onCreateViewHolder(ViewGroup viewGroup, int row);

        public abstract void onBindViewHolder(VH viewHolder, int cell);

        public abstract String getTitleForRow(int row);

        public abstract boolean isCustomView(int row);

        public abstract RecyclerView.ViewHolder getCustomViewForRow(ViewGroup parent, int row);

        public void onBindCustomView(RecyclerView.ViewHolder holder, int row) {
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
