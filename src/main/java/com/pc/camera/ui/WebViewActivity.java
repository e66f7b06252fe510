/*
 * Hosts one WebView page for the launching Intent. It reads the address, title and an optional
 * JSON header map from the extras, loads the page in place, and routes the back key through the
 * page history before leaving. It issues no requests of its own, so the request callbacks below
 * are empty.
 */
package com.pc.camera.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pc.camera.R;
import com.pc.camera.ui.presenter.MainTabPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the page at extra url under the title urlTitle. Extra value, a JSON object such as
 * AdBannerHeaderBean, is sent along as request headers.
 */
public class WebViewActivity extends BaseActivity<MainTabPresenter> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_view_layout;
    }

    @Override
    protected void initEventAndData() {
        String url = getIntent().getStringExtra("url");
        String value = getIntent().getStringExtra("value");
        tv_title.setText(getIntent().getStringExtra("urlTitle"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        Map<String, String> headers = new HashMap<>();
        // value must be a flat JSON object of strings: {"a":"1"} gives header a: 1. Malformed JSON
        // is swallowed and the page loads with no extra headers.
        if (!TextUtils.isEmpty(value)) {
            try {
                Map<String, String> map = new Gson().fromJson(value, new TypeToken<Map<String, String>>() {}.getType());
                if (map != null) {
                    headers.putAll(map);
                }
            } catch (Throwable ignored) {
            }
        }
        // With no url nothing is loaded and the page area stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url, headers);
        }
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back walks the page history first and closes the screen only when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void requestSuccess(HttpResponse response) {
    }

    @Override
    public void requestFail(HttpError error) {
    }

    @Override
    public void requestTokenInvalid() {
    }
}
