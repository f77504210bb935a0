/*
 * Adds the modify-description panel on top of the image browser. On first use, showModifyDesc
 * creates a ModifyDescView, adds it to modifyDescBox and binds a ModifyDescListener. On every call
 * it shows the box and fills the view with the current model and the given type and share flag.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.model.ImageModel;

public abstract class ModifyDescActivity extends ImageBrowseActivity{

    protected void showModifyDesc(int isShare,int type){
        if(modifyDescView == null) {
            modifyDescView = new com.drarivo.wallpaper.ui.view.ModifyDescView(this.getApplicationContext(), this);
            modifyDescBox.addView(modifyDescView);
            bindShareListener();
        }
        // Errors from showing the box, fetching the model through executeMethod, or filling the
        // view are ignored.
        try {
            showView(modifyDescBox);
            ImageModel imageModel = (ImageModel) wallpaperView.executeMethod("getCurrModel");
            modifyDescView.showModifyDescViews(imageModel, type, isShare);
        }catch (Throwable t){

        }

    }

    protected void bindShareListener(){
        modifyDescView.setOnModifyDescListener(new ModifyDescListener(this));
    }
}
