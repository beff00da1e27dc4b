/*
 * A small working replacement for the loading dialog library, written for this app's calls: show
 * puts up a dialog holding a spinning ProgressBar (replacing one still open), and hidden closes
 * it. A tap outside does not close it; the back key does.
 */
package com.example.yideng.loaddialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

public class LmiotDialog {

    private static Dialog sDialog;

    public static void show(Context context) {
        hidden();
        ProgressBar progressBar = new ProgressBar(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        sDialog = new Dialog(context);
        sDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sDialog.setContentView(progressBar);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void hidden() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
