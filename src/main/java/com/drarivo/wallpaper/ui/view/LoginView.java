/*
 * Login panel that inflates view_controller_login, finds its QQ and Sina buttons and its agreement
 * check, text and box, and wires each to a listener class in this package. The content box starts
 * hidden, and isLoginVisible reports its visibility; the login listeners reach the callback only
 * while it is visible. The agreement check starts selected, and while it is not, the login buttons
 * show a toast instead of logging in. Clicks leave the view through the LoginClickCallback set by
 * setLoginClickListener.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brixd.wallpager.R;

public class LoginView extends BaseViewController {
    private ImageButton qqButton, sinaButton;
    /**
     * Package-visible so the toggle and login listeners can read and flip its selected state.
     */
    TextView agreementCheck;
    private TextView agreementText;
    private ViewGroup agreementBox;
    private RelativeLayout contentBox;
    /**
     * May be null; the listeners that call it check first.
     */
    LoginClickCallback loginListener;

    public LoginView(Context context, android.support.v4.app.FragmentActivity fragmentManager) {
        super(context, fragmentManager);
    }

    public RelativeLayout getLoginContentBox() {
        return contentBox;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        View view = inflater.inflate(R.layout.view_controller_login, null);
        addView(view);
        contentBox = (RelativeLayout) view.findViewById(R.id.login_content_box);
        // Hidden until other code shows it; while hidden, the login buttons and box do not reach
        // the callback.
        contentBox.setVisibility(View.GONE);
        qqButton = (ImageButton) view.findViewById(R.id.share_qq_btn);
        sinaButton = (ImageButton) view.findViewById(R.id.share_sina_btn);
        agreementText = (TextView) view.findViewById(R.id.user_agreement_text);
        agreementCheck = (TextView) view.findViewById(R.id.user_agreement_img);
        agreementBox = (ViewGroup) view.findViewById(R.id.user_agreement_box);
        agreementCheck.setSelected(true);
        // The agreement string is parsed as HTML for display.
        agreementText.setText(Html.fromHtml(getResources().getString(R.string.user_agreement2)));
    }

    @Override
    protected void initWidgetActions() {
        agreementCheck.setOnClickListener(new AgreementToggleListener(this));
        agreementBox.setOnClickListener(new AgreementBoxListener(this));
        agreementText.setOnClickListener(new UserAgreementClickListener(this));
        qqButton.setOnClickListener(new QqLoginClickListener(this));
        sinaButton.setOnClickListener(new SinaLoginClickListener(this));
        contentBox.setOnClickListener(new LoginBoxClickListener(this));
    }

    public boolean isLoginVisible() {
        return contentBox.getVisibility() == View.VISIBLE;
    }

    public void setLoginClickListener(LoginClickCallback listener) {
        this.loginListener = listener;
    }
}
