package com.drarivo.wallpaper.ui.customview;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
  final UpdateAlertDialog dialog;

  DialogKeyListener(UpdateAlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      this.dialog.cancel();
    }
    return true;
  }
}
