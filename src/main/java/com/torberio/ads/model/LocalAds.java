package com.torberio.ads.model;

import java.util.Random;

public class LocalAds {

	/**
	 * int weight 权重
	 */
	private int weight;
	
	/**
	 * String name 广告名称
	 */
	private String adsName;
	
	/**
	 * String desc 广告简单描述
	 */
	private String adsDesc;
	
	/**
	 * String url 广告地址
	 */
	private String adsUrl;
	
	/**
	 * String packageName 广告包名
	 */
	private String adsPackageName;
	
	/**
	 * String type 广告类型
	 */
	private String adType;
	
	/**
	 * Each instance gets its own random id in [0, Integer.MAX_VALUE), shown only in toString.
	 */
	private int randomId=new Random().nextInt(Integer.MAX_VALUE);

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "LocalAds [weight=" + weight + ", id=" + randomId + ", adsName="
				+ adsName + ", adsDesc=" + adsDesc + ", adsUrl=" + adsUrl
				+ ", adsPackageName=" + adsPackageName + ", adType=" + adType
				+ "]";
	}
	
}
