/*
 * Click handler for the contribute entry. Each accepted tap logs an analytics event, then calls
 * the logged-out or logged-in path of the owner's pull-down listener, chosen by the stored
 * third-party binding.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;

/**
 * Logs an attempt every time, then routes by third-party login state to the callback; if none is
 * set, nothing follows.
 */
class PullDownContributeClickListener implements View.OnClickListener {
    final GeneralSettingFragment owner;

    PullDownContributeClickListener(GeneralSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before logging, so they add no event.
        if (!RapidClickGuard.isRapidClick()) {
            MobclickAgent.onEvent(owner.getApplicationContext(), "contribute_attempt_enter");


            // The binding is read on each tap, so a login made in the meantime counts on the next
            // tap.
            if(!UserInfoStore.getInstance(owner.getApplicationContext()).isThirdPartyBound()){
                //没有登录
                if(owner.pullDownListener != null){
                    owner.pullDownListener.onContributeLoggedOut();
                }
            }else{
                //已登录
                if(owner.pullDownListener != null){
                    owner.pullDownListener.onContributeLoggedIn();
                }
            }
        }
    }
}
