/*
 * Wraps an inflated showcase cell as the holder type that ShowcaseAdapter creates and binds, and
 * adds nothing to MaterialLeanBack's base holder.
 */
package com.talmelia.zwcollection.utils;

import android.view.View;

import com.github.florent37.materialleanback.MaterialLeanBack;

public class ShowcaseViewHolder extends MaterialLeanBack.ViewHolder {
    public ShowcaseViewHolder(View itemView) {
        super(itemView);
    }


}
