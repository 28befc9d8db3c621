package com.quaritix.chessone.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quaritix.chessone.R;
import com.quaritix.chessone.util.StatusBarUtil;

/**
 * Shows the page of the "url" extra under the "title" extra. A url that is not a web address
 * names a page shipped in assets, such as "yonghu".
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        findViewById(R.id.iv_back).setOnClickListener(v -> supportFinishAfterTransition());

        ((TextView) findViewById(R.id.web_view_title)).setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        if (!url.startsWith("http")) {
            url = "file:///android_asset/" + url + ".html";
        }
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
