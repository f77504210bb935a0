/*
 * Receives the asynchronous cover image load for the exit promote card. Only completion is
 * handled, so after a cancelled or failed load the image layout stays invisible.
 */
package com.drarivo.wallpaper.ui.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.garvinex.util.log.Logger;

class PromoteImageLoadListener
        implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
    final ExitAlertView exitView;

    PromoteImageLoadListener(ExitAlertView exitView)
    {
        this.exitView = exitView;
    }

    public void onLoadingCancelled(String imageUri, View view)
    {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // A null or recycled bitmap is ignored, which leaves the layout invisible.
        if ((loadedImage != null) && (!loadedImage.isRecycled()))
        {
            this.exitView.promoteBox1.setVisibility(View.VISIBLE);
            // Keeps the aspect ratio at the ImageView's current width: a 400x200 bitmap in a 1000
            // px view gives 200*1000/400 = 500 px. Multiplying before dividing keeps integer
            // precision, and a view with width 0 gets height 0.
            int adImgHeight = loadedImage.getHeight() * this.exitView.promoteImg.getWidth() / loadedImage.getWidth();
            Logger.error("adImgHeight=" + adImgHeight + "," + this.exitView.promoteImg.getWidth());
            LinearLayout.LayoutParams layoutParamsImage = new LinearLayout.LayoutParams(this.exitView.promoteImg.getWidth(), adImgHeight);
            this.exitView.promoteImg.setImageBitmap(loadedImage);
            this.exitView.promoteImg.setLayoutParams(layoutParamsImage);
        }
    }

    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason)
    {
    }

    public void onLoadingStarted(String imageUri, View view)
    {
    }
}
