/*
 * Supplies the current image to DescAdapter, whose first row shows that image's description
 * author.
 */
package com.drarivo.wallpaper.ui.adapter;

import com.drarivo.wallpaper.logic.model.ImageModel;

public interface ImageModelProvider {

    public ImageModel getImageModel();
    
}
