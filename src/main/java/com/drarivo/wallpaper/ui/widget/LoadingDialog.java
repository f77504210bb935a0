/*
 * The content is built in code in onCreate, which runs on the first show. A message set before
 * that is only stored, and onCreate applies it. Every variant that takes a handler ends in
 * showMessage(String, JsonResponseHandler), which stores the handler and then shows. A handler
 * stays until replaced, so showing without one keeps the old handler.
 */
package com.drarivo.wallpaper.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarivo.wallpaper.logic.request.JsonResponseHandler;

/**
 * Small dialog with a spinner and a message. The show methods that take a request handler keep it,
 * so whoever cancels the dialog can cancel that request through getRequestHandler().
 */
public class LoadingDialog extends Dialog {

    /**
     * Null until onCreate builds the layout.
     */
    private TextView messageText;
    /**
     * Kept so that text set before creation survives into onCreate.
     */
    private CharSequence message;
    private JsonResponseHandler requestHandler;

    public LoadingDialog(Context context, int theme) {
        this(context, theme, true);
    }

    /**
     * @param cancelOnTouchOutside whether a tap outside the dialog cancels it
     */
    public LoadingDialog(Context context, int theme, boolean cancelOnTouchOutside) {
        super(context, theme);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp in pixels, for example 32 on a density-2 screen. It is used for the box padding
        // and for the gap before the text.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(getContext()));
        messageText = new TextView(getContext());
        messageText.setTextColor(Color.WHITE);
        messageText.setPadding(padding, 0, 0, 0);
        box.addView(messageText);
        setContentView(box);
        // Applies a message set before the view existed. A null message shows empty text.
        messageText.setText(message);
    }

    public void setMessage(String message) {
        this.message = message;
        // Before onCreate the view is null, so only the stored message changes.
        if (messageText != null) {
            messageText.setText(message);
        }
    }

    public void showMessage(String message) {
        setMessage(message);
        show();
    }

    /**
     * Shows the message and keeps the request handler of the running request.
     */
    public void showMessage(String message, JsonResponseHandler handler) {
        // Replaces any earlier handler. The plain showMessage(String) leaves the stored one
        // untouched.
        requestHandler = handler;
        showMessage(message);
    }

    /**
     * This and the next three methods are the same call under other names.
     */
    public void show(String message, JsonResponseHandler handler) {
        showMessage(message, handler);
    }

    public void showLoading(String message, JsonResponseHandler handler) {
        showMessage(message, handler);
    }

    public void showProgress(String message, JsonResponseHandler handler) {
        showMessage(message, handler);
    }

    public void showWithHandler(String message, JsonResponseHandler handler) {
        showMessage(message, handler);
    }

    /**
     * Null if no handler-taking variant has run yet. Otherwise it may still hold the handler of an
     * earlier request.
     */
    public JsonResponseHandler getRequestHandler() {
        return requestHandler;
    }
}
