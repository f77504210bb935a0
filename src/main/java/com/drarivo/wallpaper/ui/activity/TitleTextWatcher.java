/*
 * Watches the description input. After each change it strips newline characters, and during each
 * change it updates the submit button and counter against a 34-character limit.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.brixd.wallpager.R;

class TitleTextWatcher implements TextWatcher {

    final ContributeWallpaperActivity activity;
    
    TitleTextWatcher(ContributeWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        //这里限制输入的文字不能含有回车换行
        int length = s.length();
        // Scanning from the end keeps earlier indexes valid after each deletion. For the text a,
        // newline, b, the newline at index 1 is removed and ab remains.
        for (int i = length; i > 0; i--) {
            String text = s.subSequence(i - 1, i).toString();
            if (text.equals("\n")) {
                s.replace(i - 1, i, "");
            }
        }
        
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        String content = activity.descriptionInput.getText()
                .toString();
            
        // Up to 34 chars the button is unselected with the normal drawable. Above that it is
        // selected with the red drawable, which SubmitClickListener treats as blocked.
        if (content.length() <= 34) {
            activity.submitBtn.setSelected(false);
            activity.submitBtn.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.button_finish));
        } else if (content.length() > 34) {
            activity.submitBtn.setSelected(true);
            activity.submitBtn.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.btn_red));
        }

        // The counter shows the overrun as a negative number: 36 chars shows -2. Within the limit
        // the counter is blank.
        if (content.length() > 34) {
            activity.contributeNumText.setText(""
                    + (34 - content
                            .length()));
        } else
            activity.contributeNumText.setText("");
    }

}
