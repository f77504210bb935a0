package com.torberio.ads.model;

/**
 * Plain holder for an ad's name, url and weight, with no checks on any value.
 */
public class AdsItem {
	private String name;
	private String url;
	private int weight;
	
	public String getName() {
		return name;
	}
	/**
	 * @param weight
	 *            the weight to set
	 */
	public void setWeight(int weight) {
		this.weight = weight;
	}
	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * @return the weight
	 */
	public int getWeight() {
		return weight;
	}
	
}
