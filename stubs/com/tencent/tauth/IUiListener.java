/*
 * Plain stand-in for the QQ open SDK's IUiListener (the SDK is not served by any registry).
 */
package com.tencent.tauth;

/**
 * The outcome of a QQ login or share.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
