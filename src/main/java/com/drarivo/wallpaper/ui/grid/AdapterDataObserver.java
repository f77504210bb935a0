/*
 * Watches the grid adapter and switches the fragment to its empty-data view when a data change
 * leaves no items.
 */
package com.drarivo.wallpaper.ui.grid;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
    final PhotographyGridFragment fragment;

    AdapterDataObserver(final PhotographyGridFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void onChanged() {
        if (fragment.adapter.getCount() <= 0) {
            fragment.showEmptyState();
        }
    }
}
