/*
 * One stored analytics log row: a Long time that serves as the table key and the log JSON as text;
 * both may be null.
 */
package com.drarivo.sdk.analytics.db;

public class AnalysisModel {

	private Long time;
	private String logJsonStr;

	public AnalysisModel() {
	}

	public AnalysisModel(Long time) {
		this.time = time;
	}

	public AnalysisModel(Long time, String logJsonStr) {
		this.time = time;
		this.logJsonStr = logJsonStr;
	}

	public String getLogJsonStr() {
		return logJsonStr;
	}

	public Long getTime() {
		return time;
	}

	public void setLogJsonStr(String logJsonStr) {
		this.logJsonStr = logJsonStr;
	}

	public void setTime(Long time) {
		this.time = time;
	}

}
