package com.drarivo.wallpaper.ui.customview;

import android.widget.CompoundButton;

import com.brixd.wallpager.R;

class WarnCheckListener implements CompoundButton.OnCheckedChangeListener {
  final UpdateAlertDialog dialog;

  WarnCheckListener(UpdateAlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (!isChecked) {
      dialog.wifiOnlyText.setEnabled(true);
      dialog.warnText.setText(dialog.getContext().getResources().getString(R.string.every_day_update_warn_txt));
    } else {
      dialog.wifiOnlyText.setEnabled(false);
      dialog.warnText.setText(dialog.getContext().getResources().getString(R.string.every_day_update_warn2_txt));
    }

    if (!dialog.wifiOnlyText.isEnabled()) {
      dialog.wifiOnlyText.setTextColor(dialog.getContext().getResources().getColor(R.color.setting_warn_text_color2));
      if (dialog.wifiOnlyText.isSelected()) {
        dialog.wifiOnlyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_checked_disabled, 0);
      } else {
        dialog.wifiOnlyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkbox_unchecked_disabled, 0);
      }
    } else {
      dialog.wifiOnlyText.setTextColor(dialog.getContext().getResources().getColor(R.color.setting_warn_text_color));
      dialog.wifiOnlyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checked, 0);
    }
  }
}
