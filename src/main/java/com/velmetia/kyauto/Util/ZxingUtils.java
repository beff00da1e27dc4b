/*
 * Reads a scanned QR text (a ZxingBean as JSON). A ZXING_TYPE_AUTO code names an automation list
 * uploaded through HttpUtilXYPro.uploadAutoList: it is fetched from the server and each
 * automation is stored; the listener hears true then (the caller posts ChangeAutoBean). A user
 * code or an unreadable text is only reported with a toast.
 */
package com.velmetia.kyauto.Util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.kyauto.Auto.ActionData;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.Bean.ZxingBean;
import com.velmetia.kyauto.inteface.OnBasicListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.List;

public class ZxingUtils {

    private static final ZxingUtils ourInstance = new ZxingUtils();

    public static ZxingUtils getInstance() {
        return ourInstance;
    }

    private ZxingUtils() {
    }

    public void reslove(Context context, String content, final OnBasicListener onBasicListener) {
        ZxingBean zxingBean = null;
        try {
            zxingBean = new Gson().fromJson(content, ZxingBean.class);
        } catch (Exception e) {
            // not a ZxingBean: reported below as unreadable
        }
        if (zxingBean != null && ActionData.ZXING_TYPE_AUTO.equals(zxingBean.getType())) {
            HttpUtilXYPro.getInstance().getAutoList(zxingBean.getFileID(), new HttpUtilXYPro.OnUploadListener() {
                @Override
                public void result(boolean success, String msg, String data) {
                    if (success) {
                        List<AutoBean> list = new Gson().fromJson(data, new TypeToken<List<AutoBean>>() {
                        }.getType());
                        for (AutoBean autoBean : list) {
                            AutoBeanSqlUtil.getInstance().add(autoBean);
                        }
                        ToastUtil.success("成功导入" + list.size() + "个指令！");
                    } else {
                        ToastUtil.err(msg);
                    }
                    onBasicListener.result(success, msg);
                }
            });
        } else if (zxingBean != null && ActionData.ZXING_TYPE_USER.equals(zxingBean.getType())) {
            ToastUtil.info("这是用户二维码：" + zxingBean.getUserID());
            onBasicListener.result(false, "用户二维码");
        } else {
            ToastUtil.warning("无法识别的二维码！");
            onBasicListener.result(false, "无法识别的二维码");
        }
    }
}
