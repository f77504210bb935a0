/*
 * Flips the selected state of the LoginView's agreement check on each click. The QQ and Sina login
 * listeners refuse to proceed while it is unselected.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class AgreementToggleListener implements View.OnClickListener{

    final LoginView owner;

    AgreementToggleListener(LoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.agreementCheck.isSelected()) {
            owner.agreementCheck.setSelected(false);
        } else {
            owner.agreementCheck.setSelected(true);
        }
    }
}
