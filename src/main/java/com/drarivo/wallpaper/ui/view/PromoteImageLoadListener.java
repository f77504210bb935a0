package com.drarivo.wallpaper.ui.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.garvinex.util.log.Logger;

class PromoteImageLoadListener
        implements com.b.a.b.f.a_2
{
    final ExitAlertView exitView;

    PromoteImageLoadListener(ExitAlertView exitView)
    {
        this.exitView = exitView;
    }

    public void a(String imageUri, View view)
    {
    }

    public void a(String imageUri, View view, Bitmap loadedImage)
    {
        if ((loadedImage != null) && (!loadedImage.isRecycled()))
        {
            this.exitView.promoteBox1.setVisibility(View.VISIBLE);
            // Scales the height to the view width while keeping the aspect ratio. For example, an
            // 800x400 image in a 600 px view gives a height of 300.
            int adImgHeight = loadedImage.getHeight() * this.exitView.promoteImg.getWidth() / loadedImage.getWidth();
            Logger.error("adImgHeight=" + adImgHeight + "," + this.exitView.promoteImg.getWidth());
            LinearLayout.LayoutParams layoutParamsImage = new LinearLayout.LayoutParams(this.exitView.promoteImg.getWidth(), adImgHeight);
            this.exitView.promoteImg.setImageBitmap(loadedImage);
            this.exitView.promoteImg.setLayoutParams(layoutParamsImage);
        }
    }

    public void a(String imageUri, View view, com.b.a.b.a.b failReason)
    {
    }

    public void a(String imageUri, String detail, View view)
    {
    }
}
