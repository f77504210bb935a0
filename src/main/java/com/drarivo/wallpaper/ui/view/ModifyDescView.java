/*
 * Builds the editor in code and runs it on state inherited from ImageDescViewController:
 * imageModel, imageType, the text views, list, adapter and listener. showModifyDescViews fills and
 * opens it. Taps on list items set chosenDesc, which submitDesc compares with the field to decide
 * between picking and submitting. Every success passes through modifyDescSucc, which records the
 * text under descUserName before the parent applies it. Cancelling goes through isModifyDescShown,
 * which leaves the restore to the listener.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.torberio.fontsdk.bean.Font;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;
import com.drarivo.wallpaper.ui.activity.ActionCallback;
import com.drarivo.wallpaper.ui.activity.SettingDescriptionTypefaceActivity;
import com.drarivo.wallpaper.ui.adapter.DescAdapter;
import com.drarivo.wallpaper.ui.adapter.ImageModelProvider;
import com.drarivo.wallpaper.ui.widget.ZMDescriptionTextView;
import com.drarivo.wallpaper.ui.widget.ZMDescriptioneEditText;

import fr.castorflex.android.flipimageview.library.FlipImageView;

/**
 * Description editor over the single image: the current description, the descriptions other
 * users wrote for the image (a tap copies one into the field), and a field to write a new one.
 * Confirming a copied one chooses it; confirming other text submits it (after a login when
 * needed). Either way the text replaces the overlay and is kept. Cancelling closes the editor
 * unchanged; the typeface entry opens the description typeface screen.
 */
public class ModifyDescView extends ImageDescViewController {

    /** Ids that place the views of this editor relative to each other. */
    private static final int BOTTOM_BOX_ID = 1;
    private static final int CANCEL_ID = 2;
    private static final int FINISH_ID = 3;

    /** The description last copied from the list, and the author the kept text is stored under. */
    private ImageDescDetailModel chosenDesc;
    /**
     * Set in submitDesc on each confirm, before any path reaches modifyDescSucc.
     */
    private String descUserName;
    private TextView typefaceText;

    public ModifyDescView(Context context, android.support.v4.app.FragmentActivity activity) {
        super(context, activity);
    }

    @Override
    protected void initViews() {
        Context context = getContext();
        // Converts dp to pixels: at density 2.0, 16dp is 32px padding and 48dp is 96px buttons.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        int buttonSize = (int) (48 * getResources().getDisplayMetrics().density);

        modifyDescRoot3 = new RelativeLayout(context);
        // Alpha 200 of 255 darkens the image behind without hiding it.
        modifyDescRoot3.setBackgroundColor(Color.argb(200, 0, 0, 0));
        // A clickable root takes the touches that fall between its children, so they do not reach
        // the views below.
        modifyDescRoot3.setClickable(true);
        addView(modifyDescRoot3, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bottomBox = new RelativeLayout(context);
        // The content box is placed ABOVE this id and the field sits between the two button ids,
        // so all three ids must differ.
        bottomBox.setId(BOTTOM_BOX_ID);
        bottomBox.setPadding(padding, padding / 2, padding, padding / 2);
        leftFlipView = addButton(CANCEL_ID, R.drawable.btn_close, RelativeLayout.ALIGN_PARENT_LEFT, buttonSize);
        rightFlipView = addButton(FINISH_ID, R.drawable.button_finish, RelativeLayout.ALIGN_PARENT_RIGHT, buttonSize);
        descEditText = new ZMDescriptioneEditText(context);
        descEditText.setHint(R.string.contribute_desc_hint);
        descEditText.setTextColor(Color.WHITE);
        descEditText.setHintTextColor(Color.GRAY);
        RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The field fills the width left between the cancel and finish buttons.
        editParams.addRule(RelativeLayout.RIGHT_OF, leftFlipView.getId());
        editParams.addRule(RelativeLayout.LEFT_OF, rightFlipView.getId());
        editParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bottomBox.addView(descEditText, editParams);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        modifyDescRoot3.addView(bottomBox, bottomParams);

        contentBox = new LinearLayout(context);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        contentBox.setPadding(padding, padding, padding, 0);
        typefaceText = new TextView(context);
        typefaceText.setText(R.string.font_title);
        typefaceText.setTextColor(Color.WHITE);
        typefaceText.setGravity(Gravity.RIGHT);
        contentBox.addView(typefaceText);
        descText = new ZMDescriptionTextView(context);
        descText.setTextSize(18);
        contentBox.addView(descText);
        progressBar = new ProgressBar(context);
        contentBox.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        descListView = new ListView(context);
        footerText = new TextView(context);
        footerText.setText(R.string.custom_click_more);
        footerText.setTextColor(Color.WHITE);
        footerText.setGravity(Gravity.CENTER);
        footerText.setPadding(0, padding, 0, padding);
        // The "click for more" footer starts hidden.
        footerText.setVisibility(View.GONE);
        descListView.addFooterView(footerText);
        descAdapter = new DescAdapter(context);
        // The provider reads imageModel each time it is asked, so the adapter always sees the
        // image currently open.
        descAdapter.setProvider(new ImageModelProvider() {
            @Override
            public ImageModel getImageModel() {
                return imageModel;
            }
        });
        descListView.setAdapter(descAdapter);
        // Zero height with weight 1 lets the list take all the height left under the current
        // description.
        contentBox.addView(descListView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentParams.addRule(RelativeLayout.ABOVE, bottomBox.getId());
        modifyDescRoot3.addView(contentBox, contentParams);

        // The editor is built closed; showModifyDescViews makes it visible.
        setVisibility(View.GONE);
    }

    /**
     * Each button gets its id before it is added, so the field's RIGHT_OF and LEFT_OF rules can
     * refer to it.
     */
    private FlipImageView addButton(int id, int drawableId, int alignRule, int size) {
        FlipImageView button = new FlipImageView(getContext());
        button.setId(id);
        button.setImageDrawable(getResources().getDrawable(drawableId));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(alignRule);
        bottomBox.addView(button, params);
        return button;
    }

    @Override
    protected void initWidgetActions() {
        descListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits after the adapter's rows, so its position equals getCount() and
                // it is skipped here.
                if (position < descAdapter.getCount()) {
                    ImageDescDetailModel item = descAdapter.getItemAt(position);
                    descAdapter.selectItem(item.getDescId());
                    descEditText.setText(item.getDescription());
                    // Remembered so submitDesc can tell an unchanged copy from new text.
                    chosenDesc = item;
                }
            }
        });
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a list request is in flight, a footer tap starts no second one.
                if (!requesting) {
                    loadDescListData();
                }
            }
        });
        leftFlipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without changes and with no callback.
                isModifyDescShown(true, null);
            }
        });
        rightFlipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDesc();
            }
        });
        typefaceText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the typeface screen for a result with request code 10001.
                activity.startActivityForResult(new Intent(activity, SettingDescriptionTypefaceActivity.class), 10001);
            }
        });
    }

    /**
     * Opens the editor for the image of the given type and loads what others wrote for it.
     */
    public void showModifyDescViews(ImageModel model, int type, int offset) {
        imageModel = model;
        imageType = type;
        descText.setText(ImageDescDao.getDescText(getApplicationContext(), model));
        // A finished edit slides descText away, so the offset is cleared before reuse.
        descText.setTranslationX(0);
        descEditText.setText("");
        // Clears any pick from an earlier opening, so it cannot count as chosen for this image.
        chosenDesc = null;
        // The progress bar is shown before the old list is reset and the new one is requested.
        progressBar.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
        resetDescListData();
        descListView.setVisibility(View.VISIBLE);
        updateDescViewData();
        openKeyboard();
    }

    public boolean isModifyDescShown() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Whether the editor is open; with close set, an open editor is also closed without changes
     * and the single view restored, after which the callback runs.
     */
    public boolean isModifyDescShown(boolean close, CompletionCallback callback) {
        // The callback reaches only requestImages, so it never runs when the editor is already
        // closed or no listener is set.
        boolean shown = isModifyDescShown();
        if (shown && close) {
            hideKeyboard();
            setVisibility(View.GONE);
            if (modifyDescListener != null) {
                modifyDescListener.requestImages(null, false, callback);
            }
        }
        return shown;
    }

    /**
     * The chosen or submitted text is kept for the image under its author (for a submitted one
     * the placeholder that stands for the user) before the overlay takes it.
     */
    @Override
    protected void modifyDescSucc(String s) {
        if (modifyDescListener != null) {
            // Records before the parent applies the text, using the author chosen in submitDesc.
            modifyDescListener.recordEvent(descUserName, s);
        }
        super.modifyDescSucc(s);
    }

    public void updateDescTypeface(Font font) {
        descText.setTypeface(font.getTypeface());
        descEditText.updateTypeface(font.getFontKey());
        // Redraws the list rows so they can pick up the new typeface along with the two text
        // views.
        descAdapter.notifyDataSetChanged();
    }

    /**
     * An empty field submits nothing. A description copied from the list unchanged is chosen and
     * recorded as picked; other text is submitted, without a bound account after the login.
     */
    private void submitDesc() {
        // Trimmed text is both checked and submitted, so whitespace alone counts as empty.
        String text = descEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A copy still matches after trimming: " Sea at dawn " equals a chosen "Sea at dawn",
        // while any edit falls through to submitting.
        if (chosenDesc != null && text.equals(chosenDesc.getDescription())) {
            descUserName = chosenDesc.getUserName();
            // With no image model the pick is saved under id 0.
            ImageDescDao.saveDescDetailClicked(imageModel == null ? 0 : imageModel.getId(), imageType, chosenDesc);
            modifyDescSucc(text);
            return;
        }
        // A submitted text is recorded under this placeholder, not an account name.
        descUserName = getResources().getString(R.string.desc_no_login_user);
        if (UserInfoStore.getInstance(getApplicationContext()).isThirdPartyBound()) {
            updateDescToZuimei();
        } else if (modifyDescListener != null) {
            // Without a bound account, the submission is handed to the listener as a callback for
            // later; with no listener, nothing is submitted.
            modifyDescListener.setActivityCallback(new ActionCallback() {
                @Override
                public void onAction() {
                    updateDescToZuimei();
                }
            });
        }
    }
}
