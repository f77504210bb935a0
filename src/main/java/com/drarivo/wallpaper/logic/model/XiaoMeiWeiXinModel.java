/*
 * Holds a visibility flag, a title and a list of id strings, with plain accessors on top of
 * BaseModel.
 */
package com.drarivo.wallpaper.logic.model;

import java.util.List;

public class XiaoMeiWeiXinModel extends BaseModel {
    private boolean isShow; //显示 控制
    private String title;
    /**
     * The setter stores the list reference it is given, so later changes the caller makes to that
     * list show through the getter.
     */
    private List<String> weixinIdLis;

    public String getTitle() {
        return title;
    }

    public List<String> getWeixinIdLis() {
        return weixinIdLis;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeixinIdLis(List<String> weixinIdLis) {
        this.weixinIdLis = weixinIdLis;
    }

    @Override
    public String toString() {
        // Leaves out the title and prints only the flag and the list, e.g.
        // XiaoMeiWeiXinModel{isShow=true, weixinIdLis=[a, b]}.
        return "XiaoMeiWeiXinModel{" +
                "isShow=" + isShow +
                ", weixinIdLis=" + weixinIdLis +
                '}';
    }
}
