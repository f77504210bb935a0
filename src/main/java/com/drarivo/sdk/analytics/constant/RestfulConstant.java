/*
 * Server base URL and SDK version string, sent as a request header.
 */
package com.drarivo.sdk.analytics.constant;

public class RestfulConstant {
	public static final String DOMAIN_URL = "http://api-host.example/";
	public static final String RELEASE_SDK_VERSION = "Android 1.0";
}
