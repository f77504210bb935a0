/*
 * Plain stand-in for the QQ open SDK's UiError (the SDK is not served by any registry).
 */
package com.tencent.tauth;

/**
 * Why a QQ login or share failed.
 */
public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
