/*
 * Callbacks for a daily list load: onStart, then onSuccess with the list or onFailure.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.model.ImageModelList;

public interface EveryDayListener {

    public void onStart(String query);

    public void onSuccess(String query, boolean refresh, EveryDayLoadType loadType, ImageModelList data);

    public void onFailure(String query);

}
