/*
 * Single-method callback that hands an ImageModel to its receiver.
 */
package com.drarivo.wallpaper.ui.adapter;

import com.drarivo.wallpaper.logic.model.ImageModel;

public interface ImageModelCallback {

    public void onImageModel(ImageModel model);
    
}
