/*
 * Holds one stored analytics row: a Long key, which the DAO maps to the TIME primary key column
 * and replaces with the insert row id, plus the JSON log text.
 */
package com.garvinex.sdk.analytics.greendao;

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
