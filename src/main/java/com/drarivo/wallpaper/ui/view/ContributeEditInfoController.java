/*
 * Inflates a form with two text fields and two text buttons, and forwards ignore and confirm
 * actions to an EditInfoListener set by the caller. The separate listener classes read sureText,
 * chineseEdit and editInfoListener directly, so those fields are package-visible.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.storage.AppSettings;

public class ContributeEditInfoController extends BaseViewController {

    private TextView ignoreText;
    TextView sureText;
    EditText chineseEdit;
    private EditText englishEdit;
    EditInfoListener editInfoListener;

    public ContributeEditInfoController(Context context, android.support.v4.app.FragmentActivity activity, Object... params) {
        super(context, activity, params);
    }

    protected void initData() {
    }

    protected void initViews() {
        View v = inflater.inflate(R.layout.view_controller_contribute_edit_info, this);

        ignoreText = (TextView)v.findViewById(R.id.ignore_text);
        sureText = (TextView)v.findViewById(R.id.sure_text);
        chineseEdit = (EditText)v.findViewById(R.id.chinese_text);
        englishEdit = (EditText)v.findViewById(R.id.english_text);
        // Runs on every construction, since initViews is called from the constructor.
        AppSettings.getInstance(getApplicationContext()).setShownModifyNameWhenContribute();
    }

    protected void initWidgetActions() {
        ignoreText.setOnClickListener(new IgnoreClickListener(this));
        chineseEdit.setOnEditorActionListener(new ChineseEditorActionListener(this));
        sureText.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Clicks made before this is set are ignored, since both button listeners check for null.
     */
    public void setOnEditInfoListener(EditInfoListener listener) {
        editInfoListener = listener;
    }
}
