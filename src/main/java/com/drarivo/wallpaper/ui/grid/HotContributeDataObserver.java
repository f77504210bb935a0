/*
 * Shows the hot grid's empty state whenever a data change leaves the adapter with zero items. A
 * non-zero count changes nothing here, so only showListState brings the list back.
 */
package com.drarivo.wallpaper.ui.grid;

import android.database.DataSetObserver;

class HotContributeDataObserver extends DataSetObserver {
    final GridHotContributeFragment fragment;

    HotContributeDataObserver(GridHotContributeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        if(this.fragment.adapter.getCount() <= 0){
            this.fragment.showEmptyState();
        }
    }
}
