/*
 * Holds network state codes and HTTP settings as shared static fields.
 */
package com.torberio.fontsdk;

public class GlobalConfig {
	/** 无监听网络连接 */
	public static final int NETWORK_STATE_IDLE = -1;
	/** Wifi网络连接 */
	public static final int NETWORK_STATE_WIFI = 1;
	/** 电信、联通net网络连接 */
	public static final int NETWORK_STATE_CMNET = 2;
	/** 移动、联通wap网络连接 */
	public static final int NETWORK_STATE_CMWAP = 3;
	/** 电信wap网络连接 */
	public static final int NETWORK_STATE_CTWAP = 4;

	/** 当前网络状态 */
	public static int CURRENT_NETWORK_STATE_TYPE = NETWORK_STATE_IDLE;

	/**
	 * http连接超时
	 */
	public static int HTTP_CONNECTION_TIMEOUT = 50 * 1000;

	/**
	 * HTTP读超时
	 */
	public static int HTTP_SO_TIMEOUT = 40 * 1000;

	public static int HTTP_SOCKET_BUFFER_SIZE = 8192;
}
