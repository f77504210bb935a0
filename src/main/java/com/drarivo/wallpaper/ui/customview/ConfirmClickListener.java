package com.drarivo.wallpaper.ui.customview;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final UpdateAlertDialog dialog;

    ConfirmClickListener(UpdateAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onConfirm(!dialog.autoUpdateSwitch.isChecked(), dialog.wifiOnlyText.isSelected());
        }
    }
}
