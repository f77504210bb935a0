/*
 * Shows or hides the soft keyboard through the activity's InputMethodManager. Each method does
 * nothing when the activity is null.
 */
package com.drarivo.wallpaper.logic.image;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public static void hideSoftKeyboard(Activity paramActivity) {
        if (paramActivity != null) {
            InputMethodManager localInputMethodManager = (InputMethodManager) paramActivity.getSystemService("input_method");
            // Without a focused view there is no window token to hide from, so nothing happens.
            if (paramActivity.getCurrentFocus() != null)
                localInputMethodManager.hideSoftInputFromWindow(paramActivity.getCurrentFocus().getWindowToken(), 2);
        }
    }

    public static void showSoftKeyboard(View paramView, Activity paramActivity) {
        if (paramActivity != null) {
            InputMethodManager localInputMethodManager = (InputMethodManager) paramActivity.getSystemService("input_method");
            // Focus is requested first so the keyboard is shown for this view.
            paramView.requestFocus();
            localInputMethodManager.showSoftInput(paramView, 0);
        }
    }

    public static boolean hideSoftKeyboardFromView(View paramView, Activity paramActivity) {
        boolean bool = false;
        if (paramActivity != null) {
            // Returns the input method manager's result, or false when the activity is null.
            bool = ((InputMethodManager) paramActivity.getSystemService("input_method")).hideSoftInputFromWindow(paramView.getWindowToken(), 0);
        }
        return bool;
    }
}
