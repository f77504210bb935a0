/*
 * Holds one advertisement entry parsed from server JSON. The two static parse methods build
 * instances from a JSONObject, or from every element of a JSONArray, by copying known keys into
 * fields through the setters, and callers then read the fields through the getters. The ad's kind
 * becomes an AdType enum taken from the "type" key, while the download route stays a raw string
 * that callers can compare with the DOWNLOAD_ and OPEN_LINK constants. The fields for the wechat
 * kind (wxId, button and enter titles) are filled in the same pass as the rest.
 */
package com.drarivo.wallpaper.logic.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告实体类
 */
public class NewAdModel {

    /**
     * 下载消息优先级：AppStore
     */
    public static final String DOWNLOAD_APPSTORE = "appstore_download";

    /**
     * 下载消息优先级：链接直接下载的apk包
     */
    public static final String DOWNLOAD_DIRECT = "direct_download";

    /**
     * 下载消息优先级：GooglePlay
     */
    public static final String DOWNLOAD_GOOGLEPLAY = "googleplay_download";

    /**
     * 下载消息优先级：浏览器跳转链接进行下载
     */
    public static final String OPEN_LINK = "link_open";

    /**
     * parse does not fill adverId, so it stays 0 unless setAdverId is called; appId is what parse
     * fills, from the JSON "id" key.
     */
    private int adverId;
    private int appId;

    /**
     * parse does not fill brief, so it is null until setBrief is called.
     */
    private String brief;

    /**
     * parse does not fill minSdkVersion, so it stays 0 until setMinSdkVersion is called.
     */
    private int minSdkVersion;

    private String packageName;

    private String title;

    private String iconUrl;

    private String downloadUrl;

    private String coverUrl;

    /**
     * Raw "download_priority" value; if the key is absent it holds the empty string, not one of
     * the constants above.
     */
    private String downloadPriority;

    private String detail;

    private String linkUrl;

    private String buttonTitle;
    private String enterTitle;

    private AdType adType;
    private String wxId;


    /**
     * Missing string keys become empty strings and a missing "id" becomes 0, because optString and
     * optInt return defaults instead of throwing; detail is read from the "desc" key.
     */
    public static final NewAdModel parse(JSONObject json) {
        NewAdModel adModel = new NewAdModel();
        adModel.setPackageName(json.optString("package_name"));
        adModel.setTitle(json.optString("title"));
        adModel.setIconUrl(json.optString("icon_url"));
        adModel.setAppId(json.optInt("id"));
        adModel.setDownloadUrl(json.optString("download_url"));
        adModel.setCoverUrl(json.optString("cover_url"));
        adModel.setLinkUrl(json.optString("link_url"));
        adModel.setDownloadPriority(json.optString("download_priority"));
        adModel.setDetail(json.optString("desc"));
        // valueOf is strict: the "type" value must equal a constant name exactly, e.g. "web", and
        // anything else, including "Web" or an absent key, throws IllegalArgumentException out of
        // parse.
        adModel.setAdType(AdType.valueOf(json.optString("type")));

        //微信公众号用到的数据
        adModel.setWxId(json.optString("wx_id"));
        adModel.setButtonTitle(json.optString("button_title"));
        adModel.setEnterTitle(json.optString("enter_title"));
        return adModel;
    }

    /**
     * Builds one model per element, in array order, and returns an empty list for an empty array;
     * each element is cast to JSONObject, so an element of another JSON type throws
     * ClassCastException, and any element that parse rejects aborts the whole list.
     */
    public static List<NewAdModel> parse(JSONArray jsonArray) {
        List<NewAdModel> adModels = new ArrayList<NewAdModel>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = (JSONObject) jsonArray.opt(i);
            adModels.add(parse(json));
        }
        return adModels;
    }

    public AdType getAdType() {
        return adType;
    }

    public int getAdverId() {
        return adverId;
    }

    public int getAppId() {
        return appId;
    }

    public String getBrief() {
        return brief;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDetail() {
        return detail;
    }

    public String getDownloadPriority() {
        return downloadPriority;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getEnterTitle() {
        return enterTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getWxId() {
        return wxId;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setAdverId(int adverId) {
        this.adverId = adverId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDownloadPriority(String downloadPriority) {
        this.downloadPriority = downloadPriority;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEnterTitle(String enterTitle) {
        this.enterTitle = enterTitle;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMinSdkVersion(int minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    /**
     * The constant names are also the accepted "type" strings in parse, so renaming a constant
     * changes which JSON values are accepted.
     */
    public enum AdType {
        /**
         * 跳转到微信公众号
         */
        wechat,

        /**
         * 跳转gplay
         */
        app,

        /**
         * 跳转网页
         */
        web
    }

}
