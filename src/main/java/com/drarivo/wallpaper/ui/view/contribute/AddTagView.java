/*
 * Controller for an inline box where the user types a tag. showAddTagViews reveals the box, flips
 * the button and raises the keyboard. The confirm button, or the keyboard's Go or Done key,
 * reaches onHideAddTagViews through AddTagConfirmListener. That method reports the tag to the
 * registered AddTagListener, hides the box and keyboard, then posts ResetAddTagTask to clear the
 * field and restore the button drawables. The handler and view fields come from initData and
 * initViews, and must exist before the show and hide methods run.
 */
package com.drarivo.wallpaper.ui.view.contribute;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.KeyboardUtil;
import com.drarivo.wallpaper.ui.view.BaseViewController;

import fr.castorflex.android.flipimageview.library.FlipImageView;

public class AddTagView extends BaseViewController {

    private Handler handler;
    EditText tagEditText;
    FlipImageView flipImage;
    private RelativeLayout addTagBox;
    private AddTagListener listener;

    public AddTagView(Context context, FragmentActivity fragmentManager,
                      Object... objects) {
        super(context, fragmentManager, objects);
    }

    /**
     * Calls the activity-wide hide only when the view-based KeyboardUtil call returns true;
     * openKeyboard uses the opposite result of the same call.
     */
    protected void hideKeyboard() {
        if (KeyboardUtil.hideSoftKeyboardFromView(tagEditText, activity)) {
            KeyboardUtil.hideSoftKeyboard(activity);
        }
    }

    @Override
    protected void initData() {
        this.handler = new Handler();
    }

    @Override
    protected void initViews() {
        LayoutInflater exInflater = inflater;
        View rootView = exInflater.inflate(
                R.layout.layout_contribute_add_tag, null);
        addView(rootView);

        addTagBox = (RelativeLayout) findViewById(R.id.root_add_tag_box);
        // The box starts hidden, so isTagAddShown stays false until showAddTagViews makes it
        // visible.
        addTagBox.setVisibility(View.GONE);

        tagEditText = (EditText) findViewById(R.id.edit_text_tag);
        flipImage = (FlipImageView) findViewById(R.id.add_tag_flipImg);
    }

    @Override
    protected void initWidgetActions() {
        tagEditText.setOnEditorActionListener(new AddTagEditorActionListener(this));
        flipImage.setOnClickListener(new AddTagConfirmListener(this));
        tagEditText.addTextChangedListener(new AddTagTextWatcher(this));
    }

    /**
     * Returns false before initViews has created the box.
     */
    public boolean isTagAddShown() {
        return addTagBox != null && addTagBox.getVisibility() == View.VISIBLE;
    }

    /**
     * The isEmpty flag is read from the edit field at call time, not from the tag argument, so the
     * two can differ if a caller passes other text.
     */
    public void onHideAddTagViews(String tag) {
        if (listener != null) {
            boolean isEditEmpty = TextUtils.isEmpty(tagEditText.getText()
                    .toString());
            listener.onTagAdded(tag, isEditEmpty);
        }
        addTagBox.setVisibility(View.GONE);
        hideKeyboard();
        // Reset runs about 10 ms later on this handler's thread, after the box is already gone, so
        // clearing the text and swapping drawables happen out of sight.
        handler.postDelayed(new ResetAddTagTask(this), 10);
    }

    protected void openKeyboard() {
        if (!KeyboardUtil.hideSoftKeyboardFromView(tagEditText, activity)) {
            KeyboardUtil.showSoftKeyboard(tagEditText, activity);
        }
    }

    public void setOnAddTagListener(AddTagListener listener) {
        this.listener = listener;
    }

    /**
     * Dereferences flipImage and addTagBox directly, so it must only be called after initViews.
     */
    public void showAddTagViews() {
        flipImage.setVisiable();
        flipImage.toggleFlip();
        addTagBox.setVisibility(View.VISIBLE);
        openKeyboard();
    }
}
