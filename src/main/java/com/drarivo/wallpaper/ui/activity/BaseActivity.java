/*
 * Base for the app's fragment activities. onCreate runs initViews, initListeners and initData in
 * that order, then registers a FinishReceiver so that a package-specific broadcast can close open
 * screens. An UpgradeReceiver is registered in onResume and unregistered in onPause, so it listens
 * only while the activity is in the foreground. Starting another activity slides the new screen in
 * from the left, and leaving slides this one out to the right unless a subclass turns
 * hasExitAnimation off.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.ui.receiver.UpgradeReceiver;

public abstract class BaseActivity extends android.support.v4.app.FragmentActivity {

    protected FinishReceiver finishReceiver;

    protected UpgradeReceiver upgradeReceiver;

    protected void initViews() {
    }

    protected abstract void initListeners();

    protected abstract void initData();

    protected void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    protected void goneView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the override applies to the closing transition.
        if (hasExitAnimation()) {
            overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (hasExitAnimation()) {
            overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The init hooks run before the finish receiver is registered, so a subclass must not rely
        // on finishReceiver inside them.
        initViews();
        initListeners();
        initData();

        try {
            if (finishReceiver == null) {
                finishReceiver = new FinishReceiver(this);
            }
            final IntentFilter filter = new IntentFilter();
            // The package name is appended to the action, and FinishReceiver compares against this
            // same string.
            final String action = "finish_action_name" + getPackageName();
            filter.addAction(action);
            registerReceiver(finishReceiver, filter);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration errors in onCreate are swallowed, so unregistering may throw for a receiver
        // that never registered; the catch absorbs that.
        try {
            if (finishReceiver != null) {
                unregisterReceiver(finishReceiver);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks the VM for a collection on low memory; the VM treats the request only as a hint.
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume: the receiver is dropped on every pause and registered again on
        // every resume, so it is never registered twice.
        try {
            if (upgradeReceiver != null) {
                unregisterReceiver(upgradeReceiver);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (upgradeReceiver == null) {
                upgradeReceiver = new UpgradeReceiver();
            }
            final IntentFilter filter = new IntentFilter();
            // Broadcasts must use this exact package-suffixed action to reach UpgradeReceiver.
            final String action = "UpgradeApp_" + getPackageName();
            filter.addAction(action);
            registerReceiver(upgradeReceiver, filter);
        } catch (Exception ex) {
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The new screen slides in while this one stays put; startActivityForResult does the same.
        overridePendingTransition(R.anim.push_left_in, R.anim.no_anim);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_left_in, R.anim.no_anim);
    }

    /**
     * Subclasses return false to finish or go back without the slide-out animation.
     */
    protected boolean hasExitAnimation() {
        return true;
    }
}
