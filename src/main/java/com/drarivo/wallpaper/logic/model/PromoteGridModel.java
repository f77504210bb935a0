/*
 * Holds one in-memory grid item: type, title and detail strings, the positionStr and negativeStr
 * strings, an image URL, a pair of start and end longs, a sort order, an enable flag, a web URL
 * and an int position. It has no database mapping and no logic, and the setters store values
 * unchanged.
 */
package com.drarivo.wallpaper.logic.model;

public class PromoteGridModel extends BaseModel {

	private static final long serialVersionUID = 8973833933338469231L;
	private String type;
	private String title;
	private String detail;
	
	private String positionStr;
	private String negativeStr;
	private String imgUrl;
	
	/**
	 * Plain longs with no check that start precedes end; any comparison with the current time must
	 * be done by the caller.
	 */
	private long promoteStart;
	private long promoteEnd;
	
	private int sort;
	private boolean enable;
	private String webUrl;
	
	public String getDetail() {
		return detail;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getNegativeStr() {
		return negativeStr;
	}
	/**
	 * Reads position, which is declared below toString; where a field sits in the class body does
	 * not affect access, and the value starts at 0.
	 */
	public int getPosition() {
		return position;
	}
	/**
	 * positionStr is a separate String that is not derived from the int position, so setting one
	 * leaves the other unchanged.
	 */
	public String getPositionStr() {
		return positionStr;
	}
	public long getPromoteEnd() {
		return promoteEnd;
	}
	public long getPromoteStart() {
		return promoteStart;
	}
	public int getSort() {
		return sort;
	}

	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public String getWebUrl() {
		return webUrl;
	}
	public boolean isEnable() {
		return enable;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setNegativeStr(String negativeStr) {
		this.negativeStr = negativeStr;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public void setPositionStr(String positionStr) {
		this.positionStr = positionStr;
	}
	public void setPromoteEnd(long promoteEnd) {
		this.promoteEnd = promoteEnd;
	}
	public void setPromoteStart(long promoteStart) {
		this.promoteStart = promoteStart;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	
	@Override
	public String toString() {
		return "PromoteGridModel [type=" + type + ", title=" + title
				+ ", detail=" + detail + ", positionStr=" + positionStr
				+ ", negativeStr=" + negativeStr + ", imgUrl=" + imgUrl
				+ ", promoteStart=" + promoteStart + ", promoteEnd="
				+ promoteEnd + ", sort=" + sort + ", enable=" + enable
				+ ", webUrl=" + webUrl + ", position=" + position + "]";
	}
	
	/**
	 * An ordinary instance field even though it is declared after the methods; toString prints it
	 * last.
	 */
	private int position;
	
	
}
