package com.drarivo.wallpaper.ui.customview;

import android.content.Intent;
import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.ui.activity.WebViewActivity;
import com.garvinex.device.DeviceUtils2;

class ArticleClickListener implements View.OnClickListener {
  final UpdateAlertDialog dialog;

  ArticleClickListener(UpdateAlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (RapidClickGuard.isRapidClick()) {return;}
    try {
      Intent intent = new Intent(dialog.getContext(), WebViewActivity.class);
      if (DeviceUtils2.isPad(dialog.getContext())) {
        intent.putExtra("URL", "http://articles.example/article/62/?utm_source=androidpad_wallpaper&utm_medium=qa&utm_campaign=referral");
      } else {
        intent.putExtra("URL", "http://articles.example/article/62/?utm_source=android_wallpaper&utm_medium=qa&utm_campaign=referral");
      }
      intent.putExtra("Title", dialog.getContext().getString(R.string.appwidget_direction_str3));
      dialog.getContext().startActivity(intent);
    } catch (Throwable ignore) {
    }
  }
}
