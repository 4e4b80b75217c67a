/*
 * Shows a list of ChangelogItem entries in a RecyclerView, one card per entry. onCreateViewHolder
 * inflates the changelog_item layout, and the holder looks up the card and its three text views
 * once. onBindViewHolder then takes the item at the given position and fills in its version,
 * release date and notes, using fixed colours, sizes and typefaces; only the version colour comes
 * from the theme accent. The adapter keeps a reference to the list it was given, so getItemCount
 * reports that list's current size.
 */
package com.talmelia.zwcollection.misc;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmelia.themeengine.ThemeEngine;
import com.talmelia.zwcollection.R;

import java.util.List;

public class ChangelogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Caches the four child views once per inflated row, so binding never searches the row again.
     */
    public class ChangelogViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public TextView versionText, releaseDateText, contentText;

        public ChangelogViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.changelog_item_card_view);
            versionText = (TextView) itemView.findViewById(R.id.changelog_item_version_title);
            releaseDateText = (TextView) itemView.findViewById(R.id.changelog_item_version_release_date);
            contentText = (TextView) itemView.findViewById(R.id.changelog_item_version_content);
        }
    }

    private List<ChangelogItem> changelogItems;

    /**
     * The list must not be null, because getItemCount and onBindViewHolder use it without a check.
     */
    public ChangelogAdapter(List<ChangelogItem> changelogItemList) {
        changelogItems = changelogItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is passed
        // only to resolve the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.changelog_item, parent, false);
        return new ChangelogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast cannot fail, because onCreateViewHolder has only one return path and it
        // returns a ChangelogViewHolder.
        ChangelogViewHolder changelogViewHolder = (ChangelogViewHolder) holder;
        ChangelogItem changelogItem = changelogItems.get(position);

        // All styling is set again on every bind, so a recycled holder looks the same as a new
        // one.
        changelogViewHolder.cardView.setCardBackgroundColor(Color.parseColor("#424242"));
        changelogViewHolder.versionText.setText(changelogItem.getVersionString());
        changelogViewHolder.versionText.setTextColor(ThemeEngine.Color.accent());
        // The sizes are in sp, so they follow the user's font scale (18 for the version, 14 for
        // the date, 16 for the notes).
        changelogViewHolder.versionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        changelogViewHolder.versionText.setTypeface(Typeface.DEFAULT_BOLD);

        changelogViewHolder.releaseDateText.setText(changelogItem.getReleaseDateString());
        changelogViewHolder.releaseDateText.setTextColor(Color.parseColor("#E53935"));
        changelogViewHolder.releaseDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        changelogViewHolder.releaseDateText.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));

        changelogViewHolder.contentText.setText(changelogItem.getReleaseContentString());
        changelogViewHolder.contentText.setTextColor(Color.WHITE);
        changelogViewHolder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

    }

    @Override
    public int getItemCount() {
        return changelogItems.size();
    }
}
