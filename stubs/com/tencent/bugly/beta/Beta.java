/*
 * Stand-in for the outside update service: there is no update server here, so the manual
 * update check finds no newer version and says so.
 */
package com.tencent.bugly.beta;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class Beta {

    public static void checkUpgrade() {
        // No update service: the check always finds this version the latest.
        ToastUtil.info("当前已是最新版本");
    }
}
