package com.zj.eep.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.zj.eep.BaseTitleBarActivity;
import com.zj.eep.R;

/**
 * 网页页面：标题栏显示传入的标题，内容加载传入的地址
 */
public class WebViewActivity extends BaseTitleBarActivity {

    private static final String URL = "url";
    private static final String TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDetailView(R.layout.activity_webview);
        setTitle(getIntent().getStringExtra(TITLE));
        WebView webView = (WebView) findViewById(R.id.web_view);
        // Extras are read under private keys, so callers fill them through newIntent.
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    /**
     * Builds and starts the intent in one step. URL and TITLE are private, so this method is how
     * callers set them.
     */
    public static void newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }
}
