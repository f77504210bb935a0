/*
 * Persists a single string column, logJsonStr, in the ActiveAndroid table t_image_log. Each save
 * of a new instance adds a row, and the string is stored without being parsed.
 */
package com.drarivo.wallpaper.logic.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * @uses 行为序列信息
 */
@Table(name = "t_image_log")
public class LogDBModel extends Model{
	
	@Column(name = "logJsonStr")
	private String logJsonStr;

	public String getLogJsonStr() {
		return logJsonStr;
	}

	public void setLogJsonStr(String logJsonStr) {
		this.logJsonStr = logJsonStr;
	}

	
}
