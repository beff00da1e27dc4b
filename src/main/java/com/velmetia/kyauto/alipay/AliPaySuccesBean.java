/*
 * Stand-in for the billing service: the answer of a completed payment, as
 * AliPayTool.OnSuccessAndErrorListener.onSuccess would hand it over. The stand-in never completes
 * a payment, so nothing builds one.
 */
package com.velmetia.kyauto.alipay;

public class AliPaySuccesBean {
    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {
        private String total_amount;

        public String getTotal_amount() {
            return total_amount;
        }
    }
}
