/*
 * Stand-in for recording gestures: recording what the user does in other apps needs the
 * accessibility service, a device part this app does not have. startRecord only says so.
 */
package com.velmetia.kyauto.Auto;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class AutoRecordSDK {
    private static final AutoRecordSDK sInstance = new AutoRecordSDK();

    public static AutoRecordSDK getInstance() {
        return sInstance;
    }

    public void startRecord() {
        ToastUtil.warning("本机不支持录制动作");
    }
}
