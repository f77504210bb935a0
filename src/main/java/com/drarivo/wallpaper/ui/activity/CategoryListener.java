/*
 * Callbacks for a category load: onStart when the request begins, then onSuccess with the parsed
 * list or onFailure.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.model.ImageModelList;

public interface CategoryListener {

    public void onStart(String query, boolean refresh);

    public void onSuccess(String query, boolean refresh, boolean isFirst, LoadType loadType, ImageModelList data);

    public void onFailure(String query, boolean refresh, LoadType loadType);

}
