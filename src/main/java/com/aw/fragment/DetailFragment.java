/*
 * Shows goods detail content in a WebView. The string passed to setGoodsUrl is inserted as the
 * HTML body after a viewport header, not loaded as an address. It must therefore be set before
 * onCreateView runs, and later calls do not reload the page. Zoom is enabled without on-screen
 * controls, and a back-to-top image starts hidden.
 */
package com.aw.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.aw.R;
import com.lidroid.xutils.util.LogUtils;

/**
 * MyName:DetailFragment
 * Desc:商品详情
 */
public class DetailFragment extends Fragment {
    private String goodsUrl;
    private WebView detailWebView;
    ImageView backTopButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View detailView = inflater.inflate(R.layout.fragment_detail, container, false);
        detailWebView = (WebView) detailView.findViewById(R.id.wb_goods_detail);
        backTopButton = (ImageView) detailView.findViewById(R.id.backTop);
        backTopButton.setVisibility(View.GONE);
        backTopButton.setOnClickListener(new DetailGoodsClickListener(this));
        LogUtils.i("wq 0920 商品详情url:" + goodsUrl);
        // A null goodsUrl is concatenated as the text null, and no base URL is given for the
        // content.
        detailWebView.loadDataWithBaseURL(null, "<head><meta content=\"width=device-width,initial-scale=1.0,minimum-scale=.5,maximum-scale=3\" name=\"viewport\"></head>"
                +"<body>"+goodsUrl+"</body>","text/html","utf-8", null);
        detailWebView.setInitialScale(1);
        detailWebView.getSettings().setSupportZoom(true);//支持缩放
        detailWebView.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        detailWebView.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
        detailWebView.getSettings().setUseWideViewPort(true);//画面缩放是否适合屏幕
        detailWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//填充屏幕宽度
        detailWebView.getSettings().setLoadWithOverviewMode(true);//画面缩放是否适合屏幕
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        detailWebView.setWebViewClient(new WebViewClient());//web视图客户端重新组件加载url
        return detailView;
    }

    public void setGoodsUrl(String url) {
        goodsUrl = url;
    }
}
