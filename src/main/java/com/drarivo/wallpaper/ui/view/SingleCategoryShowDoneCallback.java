/*
 * Completion step for the pull-down branch of SingleCategoryShowAnimListener. It reads the
 * text-sharing setting again and, only when that setting is off, shows the date with the
 * description.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.storage.AppSettings;

class SingleCategoryShowDoneCallback
                implements
                CompletionCallback
{
    final SingleCategoryShowAnimListener owner;

    SingleCategoryShowDoneCallback(
                    final SingleCategoryShowAnimListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onComplete()
    {
        if (!AppSettings.getInstance(owner.controller.getApplicationContext())
                        .isShareOrDownloadWithTxt())
        {
            owner.controller.showDateWithDesc(true, null);
        }
    }
}
