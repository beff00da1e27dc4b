/*
 * How an automation is started, stored as JSON inside AutoBean: type is an
 * ExecuteSDK.GroupExecuteType name (Hand, Time, ...), enable switches the trigger on, and json
 * holds the trigger's details (for Time an ExecuteDetailBean). getDetail and getWeek read the time
 * and the week days from that json.
 */
package com.velmetia.kyauto.Bean.SQL;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmetia.kyauto.Auto.Bean.ExecuteDetailBean;

public class ExecuteBean {
    private String type;
    private boolean enable;
    private String json;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getDetail() {
        ExecuteDetailBean bean = detailBean();
        return bean == null ? "" : bean.getTime();
    }

    public String getWeek() {
        ExecuteDetailBean bean = detailBean();
        return bean == null ? "" : bean.getWeek();
    }

    private ExecuteDetailBean detailBean() {
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ExecuteDetailBean.class);
    }
}
