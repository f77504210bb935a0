/*
 * Background thread that reads the clicked description details for the owner's image from
 * ImageDescDao and delivers the list to the owner's handler as the message's obj.
 */
package com.drarivo.wallpaper.ui.view;

import android.os.Message;

import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;

import java.util.List;

class ImageDescDetailLoadThread extends Thread
{
    final ImageDescViewController owner;

    ImageDescDetailLoadThread(ImageDescViewController imageDescViewController)
    {
        this.owner = imageDescViewController;
    }

    public void run()
    {
        // When there is no image model, the query uses id 0.
        List<ImageDescDetailModel> list = ImageDescDao.findClickedDescDetails(owner.imageModel == null ? 0L : owner.imageModel.getId(), owner.imageType);

        // A null or empty result sends no message, so the handler is not called.
        if ((list != null) && (!list.isEmpty()))
        {
            Message message = owner.handler.obtainMessage();
            message.obj = list;
            owner.handler.sendMessage(message);
        }
    }
}
