/*
 * Opens an article page in WebViewActivity. The address goes in the "URL" extra and a string
 * resource goes in the "Title" extra.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Intent;
import android.view.View;

import com.brixd.wallpager.R;
import com.garvinex.device.DeviceUtils2;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.ui.activity.WebViewActivity;

class ArticleClickListener implements View.OnClickListener {
    final GeneralSettingFragment owner;

    ArticleClickListener(GeneralSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(!RapidClickGuard.isRapidClick()){
            // Any exception while building or starting the intent is caught and dropped, so a
            // failed launch leaves the screen as it was.
            try {
                Intent intent = new Intent(owner.activity, WebViewActivity.class);
                // The two addresses differ only in their utm_source query value, which separates
                // tablet traffic from phone traffic as DeviceUtils2.isPad judges it.
                if(DeviceUtils2.isPad(owner.getContext())){//是否是平板
                    intent.putExtra("URL","http://app.example/article/62/?utm_source=androidpad_wallpaper&utm_medium=qa&utm_campaign=referral");
                }else{
                    intent.putExtra("URL","http://app.example/article/62/?utm_source=android_wallpaper&utm_medium=qa&utm_campaign=referral");
                }
                intent.putExtra("Title", owner.activity.getString(R.string.appwidget_direction_str3));
                owner.activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}
