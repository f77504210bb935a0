/*
 * Holds three plain string fields (a name, a package name and a verbose name) with a getter and
 * setter for each. It extends BaseModel and adds no logic beyond storing what the setters receive
 * and returning it.
 */
package com.drarivo.wallpaper.logic.model;

public class AppMarketModel extends BaseModel {
	
	private static final long serialVersionUID = 7827763173048993470L;
	private String name;
	private String packageName;
	private String verboseName;
	
	public String getName() {
		return name;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	public String getVerboseName() {
		return verboseName;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public void setVerboseName(String verboseName) {
		this.verboseName = verboseName;
	}
	
	
	
}
