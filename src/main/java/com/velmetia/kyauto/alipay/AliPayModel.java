/*
 * Stand-in for the billing service: the order handed to AliPayTool.aliPay (order number, amount
 * as text such as "10.00", subject and description). Nothing is sent anywhere.
 */
package com.velmetia.kyauto.alipay;

public class AliPayModel {
    private String out_trade_no;
    private String total_amount;
    private String subject;
    private String body;

    public AliPayModel(String out_trade_no, String total_amount, String subject, String body) {
        this.out_trade_no = out_trade_no;
        this.total_amount = total_amount;
        this.subject = subject;
        this.body = body;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }
}
