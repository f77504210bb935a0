package com.drarivo.wallpaper.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.ui.widget.SwitchButton;

public class UpdateAlertDialog extends Dialog {

    TextView       wifiOnlyText;
    TextView       warnText;
    SwitchButton autoUpdateSwitch;

    UpdateConfirmCallback confirmListener;
    private TextView okButton;

    public UpdateAlertDialog(Context context, int theme) {
        super(context, theme);

         setupViews();
    }

    private void setupViews() {
        setCancelable(false);
        setOnKeyListener(new DialogKeyListener(this));
    }

    public void setConfirmListener(UpdateConfirmCallback confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_every_day_update_alert);

        autoUpdateSwitch = (SwitchButton) findViewById(R.id.every_day_update_wallpaper_switch_btn);
        wifiOnlyText = (TextView) findViewById(R.id.every_day_update_wallpaper_only_wifi_switch_text);
        warnText = (TextView) findViewById(R.id.every_day_update_wallpaper_warn_text);
        okButton = (TextView) findViewById(R.id.ok_btn);

        autoUpdateSwitch.setChecked(false);
        wifiOnlyText.setSelected(true);
        autoUpdateSwitch.setOnCheckedChangeListener(new WarnCheckListener(this));
        wifiOnlyText.setOnClickListener(new WifiOnlyClickListener(this));

        LinearLayout descBox = (LinearLayout) findViewById(R.id.appwidget_date_desc_box);
        if (descBox != null) {
            descBox.setOnClickListener(new ArticleClickListener(this));
        }

        okButton.setOnClickListener(new ConfirmClickListener(this));
    }
}
