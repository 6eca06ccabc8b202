package com.aw.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aw.R;
import com.aw.activity.web.javaScript.JavaScript;
import com.aw.view.TitleBarActivity;

/**
 * Web page (topics, member pages, rules) under the title bar. Extras: "title", "url", and for the
 * page statistics "dplus_event_key" and "dplus_classification_key". The page reaches the app
 * through the JavaScript object "awapp".
 */
public class TopicDetailActivity extends TitleBarActivity implements View.OnClickListener {

    private WebView webView;
    private JavaScript javaScript;

    /**
     * @param from the page it is opened from, recorded as the page's classification
     */
    public static void startActivity(Context context, String title, String url, String from) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("dplus_classification_key", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        setTitleBarText(getIntent().getStringExtra("title"));
        if (getIntent().hasExtra("dplus_event_key")) {
            setPageEventName(getIntent().getStringExtra("dplus_event_key"));
        }
        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);

        webView = (WebView) findViewById(R.id.wv_topic_detail);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        javaScript = new JavaScript(this, webView);
        webView.addJavascriptInterface(javaScript, javaScript.JS_NAME);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected String getPageUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected String getPageClassification() {
        return getIntent().getStringExtra("dplus_classification_key");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_left) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logged in to receive the free membership: receive it now.
        if (requestCode == javaScript.RECEIVE_FREE_VIP_REQUEST_CODE && resultCode == RESULT_OK) {
            javaScript.receiveFreeVip();
        }
    }
}
