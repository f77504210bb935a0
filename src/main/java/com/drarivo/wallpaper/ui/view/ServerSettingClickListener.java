/*
 * Routes a tap on the server setting entry to the host's PullDownClickCallback, choosing the
 * logged-in or logged-out method from UserInfoStore.isThirdPartyBound. Rapid taps are ignored.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;

class ServerSettingClickListener implements View.OnClickListener {
    final GeneralSettingFragment owner;

    ServerSettingClickListener(GeneralSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!RapidClickGuard.isRapidClick()){

            // If setPullDownClickListener was never called, pullDownListener is null and the tap
            // does nothing in either branch.
            if(!UserInfoStore.getInstance(owner.getApplicationContext()).isThirdPartyBound()){
                //没有登录
                if(owner.pullDownListener != null){
                    owner.pullDownListener.onServerSettingLoggedOut();
                }
            }else{
                //已登录
                if(owner.pullDownListener != null){
                    owner.pullDownListener.onServerSettingLoggedIn();
                }
            }
        }
    }
}
