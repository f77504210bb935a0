/*
 * Receives the login view's Sina, QQ and login-panel click events.
 */
package com.drarivo.wallpaper.ui.view;

public interface LoginClickCallback {
    public void onSinaLogin();

    public void onQqLogin();

    public void onLoginPanelClick();
}
