/*
 * Starts an email compose screen addressed to the contact address when tapped, and is skipped on
 * rapid clicks.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class UsEmailListener implements View.OnClickListener {
    final UsActivity activity;

    UsEmailListener(UsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!RapidClickGuard.isRapidClick()) {
            try {
                // SENDTO with a mailto: data URI lets only email apps match. If no email app is
                // installed, the start throws and the exception is ignored.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:contact@studio.example"));
                this.activity.startActivity(intent);
            } catch (Exception e) {
                ;
            }
        }

    }
}
