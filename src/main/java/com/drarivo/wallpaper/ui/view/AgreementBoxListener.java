/*
 * Click listener registered on the login view's agreement box; it keeps its LoginView owner.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class AgreementBoxListener implements View.OnClickListener {

    final LoginView owner;

    AgreementBoxListener(LoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
