/*
 * Stand-in for the billing service's order server: pay would register an order before the
 * payment app opens; here no order is placed and it answers that nothing was paid.
 */
package com.velmetia.kyauto.Util;

public class HttpUtilNew {

    private static final HttpUtilNew ourInstance = new HttpUtilNew();

    public static HttpUtilNew getInstance() {
        return ourInstance;
    }

    private HttpUtilNew() {
    }

    /**
     * Order payID of money (yuan) for name through payType; returns whether it was paid: never.
     */
    public boolean pay(String payID, String name, String payType, int money, String describe) {
        LogUtil.d("HttpUtilNew", "pay stand-in, unpaid: " + payID);
        return false;
    }
}
