package com.drarivo.wallpaper.ui.customview;

import android.view.View;

class WifiOnlyClickListener implements View.OnClickListener {
  final UpdateAlertDialog dialog;

  WifiOnlyClickListener(UpdateAlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (!dialog.wifiOnlyText.isSelected()) {
      //仅wifi更新
      dialog.wifiOnlyText.setSelected(true);
    } else {
      //wifi，E网均可更新
      dialog.wifiOnlyText.setSelected(false);
    }
  }
}
