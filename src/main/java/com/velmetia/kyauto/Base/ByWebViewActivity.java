/*
 * Shows a page in a YYWebView under a title bar, taking the page title and address from the
 * launching Intent's title and url extras. onCreate binds the views, wires the bar's back and menu
 * buttons, and then loads the Intent. When this instance is reused, onNewIntent loads the later
 * Intent instead. The menu offers refresh, copy link, back, forward and opening in the phone's
 * browser. The lifecycle callbacks pass pause, resume and destroy on to the web view.
 */
package com.velmetia.kyauto.Base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velmetia.kyauto.Activity.BaseActivity;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.LogUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.youyi.yywebviewlibrary.SDK.YYWebView;

public class ByWebViewActivity extends BaseActivity {

    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_yywebview)
    YYWebView mIdYywebview;

    private String mUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_webview);
        // Views must be bound here, after setContentView, because every later step reads
        // mIdTitleBar or mIdYywebview.
        ButterKnife.bind(this);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }


            @Override
            public void onMenuClick(View v) {
                showMenu(v);
            }
        });

        intentMethod(getIntent());
    }

    private void showMenu(View v){
        // Menu order matters: the index of each label is the position handled in the switch below.
        String[] menu = new String[]{"刷新页面","复制链接","页面后退","页面前进","自带浏览器打开"};

        YYSDK.getInstance().showPopup(this, menu, null, v, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {

                switch (position){

                    case 0:
                        mIdYywebview.fresh();
                        break;
                    case 1:
                        // Copies the address the web view reports at the moment of selection, not
                        // the stored mUrl.
                        ActionNormalSDK.getInstance().setCopyText(ByWebViewActivity.this, mIdYywebview.getUrl());
                        ToastUtil.success("已复制到剪切板！");
                        break;
                    case 2:
                        mIdYywebview.goBack();
                        break;
                    case 3:
                        mIdYywebview.goForward();
                        break;
                    case 4:
                        mIdYywebview.openUrlByPhone(mIdYywebview.getUrl());
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        intentMethod(intent);
    }

    private void intentMethod(Intent intent){
        // getStringExtra yields null for a missing extra, so title and mUrl can be null when the
        // caller omits them.
        String title = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");

        LogUtil.d("KyWebViewActivity",mUrl);

        mIdTitleBar.setTitle(title);

        // init is called again with the new address and a fresh listener on every Intent,
        // including ones delivered through onNewIntent.
        mIdYywebview.init(ByWebViewActivity.this, mUrl, new YYWebView.OnWebListener() {
            @Override
            public void onTitleBack(String title) {
                // Replaces the title from the Intent with the title the loaded page reports.
                mIdTitleBar.setTitle(title);
            }

            @Override
            public boolean onUrlSchemeBack(String url) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onHtmlSource(String source) {

            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        mIdYywebview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIdYywebview.onResume();
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before super.onDestroy, while the activity is still alive.
        mIdYywebview.onDestroy();
        super.onDestroy();
    }

}
