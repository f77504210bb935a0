package com.drarivo.wallpaper.ui.activity;

import android.content.DialogInterface;

class DialogNoopListener implements DialogInterface.OnClickListener {
    final DialogLauncher owner;

    DialogNoopListener(DialogLauncher owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
