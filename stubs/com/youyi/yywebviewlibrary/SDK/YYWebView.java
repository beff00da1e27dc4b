/*
 * A small working replacement for the web view library, written for this app's calls: a WebView
 * with JavaScript and DOM storage on. init loads the address and reports the page's title, its
 * start and finish and, once finished, its HTML source to the OnWebListener. http and https links
 * open inside; other schemes go to onUrlSchemeBack and, unless it returns true, to the app that
 * handles them. fresh reloads, openUrlByPhone hands an address to the phone's browser, and
 * onDestroy stops and frees the view.
 */
package com.youyi.yywebviewlibrary.SDK;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONTokener;

public class YYWebView extends WebView {

    private Activity mActivity;
    private OnWebListener mListener;

    public YYWebView(Context context) {
        super(context);
    }

    public YYWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, String url, OnWebListener listener) {
        mActivity = activity;
        mListener = listener;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                if (!mListener.onUrlSchemeBack(url)) {
                    openUrlByPhone(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mListener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mListener.onPageFinished(view, url);
                // The script's result arrives as a JSON string literal.
                evaluateJavascript("document.documentElement.outerHTML", value -> {
                    try {
                        mListener.onHtmlSource(String.valueOf(new JSONTokener(value).nextValue()));
                    } catch (JSONException e) {
                        mListener.onHtmlSource(value);
                    }
                });
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mListener.onTitleBack(title);
            }
        });
        loadUrl(url);
    }

    public void fresh() {
        reload();
    }

    public void openUrlByPhone(String url) {
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        stopLoading();
        destroy();
    }

    public interface OnWebListener {
        void onTitleBack(String title);

        boolean onUrlSchemeBack(String url);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onHtmlSource(String source);
    }
}
