/*
 * Carries a settings entry as five independent fields: detail text, an icon image string, a title,
 * a title constant key and an int type. The setters store values unchanged, the getters return
 * them, and nothing is validated.
 */
package com.drarivo.wallpaper.logic.model;

public class AppSettingModel extends BaseModel {

	private static final long serialVersionUID = -6024053720671598658L;
	private String detail;
	private String iconImage;
	private String title;
	private String titleConstantKey;
	/**
	 * An int field, so type reads as 0 until setType is called and can never be null.
	 */
	private int type;
	
	public String getDetail() {
		return detail;
	}
	
	public String getIconImage() {
		return iconImage;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getTitleConstantKey() {
		return titleConstantKey;
	}
	
	public int getType() {
		return type;
	}
	
	public void setDetail(String detail) {
		this.detail = detail;
	}
	
	public void setIconImage(String iconImage) {
		this.iconImage = iconImage;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setTitleConstantKey(String titleConstantKey) {
		this.titleConstantKey = titleConstantKey;
	}
	
	public void setType(int type) {
		this.type = type;
	}
		
}
