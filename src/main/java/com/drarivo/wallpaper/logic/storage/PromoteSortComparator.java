/*
 * Orders promotion grid entries by ascending sort value by comparing their boxed Integer sort
 * fields. PromoteDao.getPromoteGrid uses it to pick the lowest.
 */
package com.drarivo.wallpaper.logic.storage;

import com.drarivo.wallpaper.logic.model.PromoteGridModel;

import java.util.Comparator;

final class PromoteSortComparator implements Comparator<PromoteGridModel> {

    @Override
    public int compare(PromoteGridModel lModel, PromoteGridModel rModel) {
        return compareSort(lModel, rModel);
    }

    public int compareSort(PromoteGridModel adItem1, PromoteGridModel adItem2) {
        Integer leftSort = adItem1.getSort();
        Integer rightSort = adItem2.getSort();
        // The result is negative when the left sort is smaller, so 1 against 3 puts the left item
        // first.
        return leftSort.compareTo(rightSort);
    }
}
