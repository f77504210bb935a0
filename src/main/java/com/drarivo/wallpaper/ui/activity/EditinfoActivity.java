/*
 * Edits the user's profile names. When the views are set up, it fetches the stored user's info.
 * Saving sends an update with a given name. Both requests go through one shared AsyncHttpClient,
 * and starting either cancels anything still pending on it, so only the latest request's handler
 * should report back. The loading dialog is cancelled on destroy.
 */
package com.drarivo.wallpaper.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.request.UserRequest;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;
import com.drarivo.wallpaper.ui.widget.LoadingDialog;

public class EditinfoActivity extends BaseActivity {
    EditText chNameText, enNameText;
    TextView okText;
    protected AsyncHttpClient httpClient;
    protected LoadingDialog loadingDialog;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_edit_info);
        chNameText = (EditText) findViewById(R.id.ch_text);
        enNameText = (EditText) findViewById(R.id.en_text);
        okText = (TextView) findViewById(R.id.edit_ok_text);
        // The fetch starts only after both text fields and the ok text are found, so the response
        // handler has views to fill.
        loadInfo();
    }

    @Override
    protected void initData() {
        findViewById(R.id.back_btn).setOnClickListener(new EditinfoCloseClickListener(this));
        chNameText.setOnEditorActionListener(new EditinfoEditorActionListener(this));
        okText.setOnClickListener(new EditinfoSaveClickListener(this));

    }

    /**
     * Only the first name argument carries the value; the second is sent as an empty string. The
     * user id comes from UserInfoStore.
     */
    void saveInfo(String name) {
        if (httpClient == null) {
            httpClient = new AsyncHttpClient();
        } else {
            // Cancels with interruption, so a pending load is dropped if the user saves before it
            // answers.
            httpClient.cancelAllRequests(true);
        }
        long userId = UserInfoStore.getInstance(getApplicationContext()).getUserId();
        UserRequest.updateProfile(this.getApplicationContext(), userId, name, "", httpClient, new EditinfoSaveResponseHandler(this));
    }

    private void loadInfo() {
        if (httpClient == null) {
            httpClient = new AsyncHttpClient();
        } else {
            httpClient.cancelAllRequests(true);
        }
        long userId = UserInfoStore.getInstance(getApplicationContext()).getUserId();
        UserRequest.fetchUserInfo(this.getApplicationContext(), userId, httpClient, new EditinfoLoadResponseHandler(this));
    }

    public void cancelDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still showing when the activity goes away.
        cancelDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditinfoActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EditinfoActivity");
        MobclickAgent.onResume(this);
    }

}
