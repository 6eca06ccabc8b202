/*
 * Shows shipment tracking for one order. onCreate builds two tables that map carrier codes to
 * display names, reads order_sn and store_name from the intent and posts a tradeDeliverQuery
 * request. DeliverInfoCallback passes the reply to handleStatus, which extracts the tracking
 * number and carrier code. Carriers in the first table get a tracking page URL via requestWebTrack
 * and DeliverCallback into loadWebUrl. Carriers in the second are queried via requestTrackApi and
 * DeliverSubmitCallback into showTrackList, which builds a timeline; the copy label puts the
 * tracking number on the clipboard.
 */
package com.shop.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.DeliverBean;
import com.aw.constants.ApiUrls;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.util.ToastUtil;
import com.aw.view.TitleBarActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 订单详情物流信息
 */
public class GoodsDeliverActivity extends TitleBarActivity implements View.OnClickListener {
    private ScrollView scrollView;//非快递公司信息，存在自定义的公司信息list
    private LinearLayout processLayout;
    private TextView companyView;
    private TextView orderIdView;
    private TextView postTypeView;
    private DeliverBean deliverBean;
    private ArrayList<String> contexts;
    private ArrayList<String> times;
    private Intent intent;
    /**
     * The order number sent to the query. It is replaced by the order_sn extra, which is null when
     * the extra is absent.
     */
    private String orderSn = "";
    private String storeName = "";
    /**
     * Carrier codes whose tracking is shown as a web page. Keys are case-sensitive, so EMS and ems
     * are separate entries with different names.
     */
    private HashMap<String, String> companyNames;
    private String companyCode = "";
    private String trackingNumber = "";
    String remark = "";
    private WebView webView;
    /**
     * Carrier codes whose tracking is fetched as data and drawn as a timeline inside scrollView.
     */
    private HashMap<String, String> otherCompanyNames;
    private TextView copyNumView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_deliver);
        setTitleBarText("物流详情");
        setTitleBarColor(R.color.rose_red);
        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
        scrollView = (ScrollView) findViewById(R.id.ll_deliver_normal);
        companyView = (TextView) findViewById(R.id.tv_deliver_progress_company);
        orderIdView = (TextView) findViewById(R.id.tv_deliver_progress_order_id);
        postTypeView = (TextView) findViewById(R.id.tv_deliver_progress_post_type);
        copyNumView = (TextView) findViewById(R.id.copyNumTv);
        webView = (WebView) findViewById(R.id.wv_deliver_web);
        copyNumView.setOnClickListener(this);
        companyNames = new HashMap<>();
        companyNames.put("EMS", "EMS");
        companyNames.put("ems", "E邮宝");
        companyNames.put("shunfeng", "顺丰快递");
        companyNames.put("shentong", "申通快递");
        companyNames.put("yuandong", "圆通快递");
        companyNames.put("yunda", "韵达快递");
        companyNames.put("zhongtong", "中通快递");

        otherCompanyNames = new HashMap<>();
        otherCompanyNames.put("huidongkuaidi", "汇通快递");
        otherCompanyNames.put("tiantian", "天天快递");
        otherCompanyNames.put("zhaijisong", "宅急送");
        otherCompanyNames.put("disifang", "递四方");
        otherCompanyNames.put("quanfengkuaidi", "全峰快递");
        otherCompanyNames.put("youzhengguonei", "邮政小包");
        otherCompanyNames.put("230138", "经济快递");
        otherCompanyNames.put("230100", "客户自提");
        intent = getIntent();
        if (intent != null) {
            orderSn = intent.getStringExtra("order_sn");
            storeName = intent.getStringExtra("store_name");
        }
        LogUtils.d(orderSn);
        requestDeliver();
        initViews();
    }

    private void initViews() {
        processLayout = (LinearLayout) findViewById(R.id.ll_deliver_process);
        contexts = new ArrayList<>();
        times = new ArrayList<>();

    }

    private void requestDeliver() {
        mProcessDialog.setMessage("正在获取物流信息").show();
        // The body nests the order number under inputParam, next to member_id and the method name
        // tradeDeliverQuery.
        JSONObject dataObj = new JSONObject();
        JSONObject innerObj = new JSONObject();
        try {
            innerObj.put("order_sn", orderSn);
            dataObj.put("member_id", LoginInfoUtils.getMemberId());
            dataObj.put("method", "tradeDeliverQuery");
            dataObj.put("inputParam", innerObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.DELIVER_QUERY_URL, dataObj.toString(), new DeliverInfoCallback(this), 0L);
    }

    /**
     * statusMsg is split on underscores into the tracking number and then the carrier code. For
     * example, 123456_shunfeng gives tracking number 123456 and code shunfeng, which is in
     * companyNames and leads to the web page branch. A JSON error leaves two empty strings, which
     * empty both fields and fall through to the unsupported-carrier toast. A status with no
     * underscore keeps the previous values.
     */
    final void handleStatus(String tradeInfo) {
        String[] tradeStr = {"", ""};
        LogUtils.i("zk 0623 快递信息tradeInfo:" + tradeInfo);
        try {
            JSONObject jsonObject = new JSONObject(tradeInfo);
            tradeStr = jsonObject.getString("statusMsg").split("_");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (tradeStr.length > 1) {
            companyCode = tradeStr[1];
            trackingNumber = tradeStr[0];
        }
        LogUtils.e(companyCode);
        // For codes that are only in otherCompanyNames, this lookup yields null and shows empty
        // text until showTrackList writes the name.
        companyView.setText(companyNames.get(companyCode));
        orderIdView.setText(trackingNumber);
        if (companyNames.containsKey(companyCode)) {
            scrollView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            requestWebTrack(companyCode, trackingNumber);

        } else if (otherCompanyNames.containsKey(companyCode)) {
            scrollView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            requestTrackApi(otherCompanyNames.get(companyCode), companyCode, trackingNumber);
        } else {
            ToastUtil.showToast("不支持的物流公司");
        }
    }

    /**
     * The carrier code and tracking number travel as the com and nu query parameters, and the POST
     * body is an empty JSON object. The host comes from the shop.kuaidi100 system property when
     * set, otherwise from the fixed default.
     */
    private void requestWebTrack(String com, String nu) {
        JSONObject dataObj = new JSONObject();
        String deliverUrl = System.getProperty("shop.kuaidi100", "http://www.kuaidi100.com") + "/applyurl?key=YOUR_KUAIDI100_KEY" + "&com=" + com +
                "&nu=" + nu;
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, deliverUrl, dataObj.toString(), new DeliverCallback(this), 0L);
    }

    /**
     * Installing a WebViewClient keeps the page's own navigation inside this WebView instead of
     * leaving the app.
     */
    final void loadWebUrl(String url) {
        LogUtils.d(url);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void requestTrackApi(String company, String com, String nu) {
        JSONObject dataObj = new JSONObject();
        // Sends the same com and nu query to the data endpoint, with show=0 added. The carrier
        // name and tracking number go to DeliverSubmitCallback so that showTrackList can label the
        // result.
        String deliverUrl = System.getProperty("shop.kuaidi100", "http://api.kuaidi100.com") + "/api?id=YOUR_KUAIDI100_KEY" + "&com=" + com + "&nu=" + nu
                + "&show="+"0";
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, deliverUrl, dataObj.toString(), new DeliverSubmitCallback(this, company, nu), 0L);
    }

    /**
     * Parses info as a DeliverBean and copies each entry's context and time into parallel lists,
     * then inflates one process_item row per entry. Row 0 gets a selected circle and rose-red
     * text, and the last row hides its connecting line; with three entries, row 0 is highlighted
     * and row 2 has no line. Rows are appended to processLayout, so a second call adds to the rows
     * already shown.
     */
    final void showTrackList(String info, String company, String nu) {
        deliverBean = new Gson().fromJson(info, DeliverBean.class);
        companyView.setText(company);
        orderIdView.setText(nu);
        postTypeView.setText(storeName);
        for (int i = 0; i < deliverBean.getData().size(); i++) {
            contexts.add(deliverBean.getData().get(i).getContext());
            times.add(deliverBean.getData().get(i).getTime());
        }
        for (int i = 0; i < contexts.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.process_item, null);
            TextView contextView = (TextView) view.findViewById(R.id.tv_process_content);
            TextView timeView = (TextView) view.findViewById(R.id.tv_process_time);
            ImageView circle = (ImageView) view.findViewById(R.id.iv_process_circle);
            ImageView line = (ImageView) view.findViewById(R.id.iv_process_line);
            contextView.setText(contexts.get(i));
            timeView.setText(times.get(i));
            if (i == 0) {
                circle.setSelected(true);
                contextView.setTextColor(getResources().getColor(R.color.rose_red));
                timeView.setTextColor(getResources().getColor(R.color.rose_red));
            } else {
                circle.setSelected(false);
            }
            if (i == contexts.size() - 1) {
                line.setVisibility(View.GONE);
            }


            processLayout.addView(view);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.copyNumTv:
                // Copies the tracking number set by handleStatus, which is still empty before
                // handleStatus runs.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(trackingNumber);
                ToastUtil.showToast("复制成功");
                break;
        }
    }
}
