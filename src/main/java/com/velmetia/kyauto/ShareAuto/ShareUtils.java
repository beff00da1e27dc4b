/*
 * Dialogs of the share market: uploadTipDialog states the sharing rules before an upload; its
 * listener hears true when the user agrees.
 */
package com.velmetia.kyauto.ShareAuto;

import android.content.Context;

import com.velmetia.kyauto.Util.LayoutDialogUtil;
import com.velmetia.kyauto.inteface.OnBasicListener;

public class ShareUtils {

    private static final ShareUtils ourInstance = new ShareUtils();

    public static ShareUtils getInstance() {
        return ourInstance;
    }

    private ShareUtils() {
    }

    public void uploadTipDialog(Context context, final OnBasicListener onBasicListener) {
        LayoutDialogUtil.showSureDialog(context, true, "上传须知",
                "1. 请上传自己制作、能正常运行的指令；\n2. 写清楚指令的用途；\n3. 每个ID最多上传10个指令；\n4. 可设置下载所需积分和密码。",
                false, false, "取消", "我知道了", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isChose) {
                        onBasicListener.result(isChose, "");
                    }
                });
    }
}
