/*
 * Stand-in for the billing service: there is no payment provider here, so aliPay answers every
 * order as unpaid through onError, and nobody becomes VIP.
 */
package com.velmetia.kyauto.alipay;

import android.app.Activity;

public class AliPayTool {
    public static final String APP_ID = "";
    public static final String RSA_KEY = "";

    public static void aliPay(Activity activity, String appId, boolean isRsa2, String rsaKey,
                              AliPayModel aliPayModel, OnSuccessAndErrorListener listener) {
        listener.onError("支付服务不可用，订单未支付");
    }

    public interface OnSuccessAndErrorListener {
        void onSuccess(String message, AliPaySuccesBean aliPaySuccesBean);

        void onError(String error);
    }
}
