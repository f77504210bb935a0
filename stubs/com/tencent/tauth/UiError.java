/*
 * Plain stand-in for the QQ open SDK's UiError (the SDK is not served by any registry).
 */
package com.tencent.tauth;

/**
 * Why a QQ login or share failed.
 */
public class UiError {
}
