/*
 * Shows a vertical list of parenting-guide categories fetched from the server. onCreate sets up
 * the title bar, then initList sends a POST request and builds the adapter over the shared results
 * list. The reply comes back through CareBabyCategoryCallback into handleResponse, which appends
 * the parsed entries to that same list and refreshes the adapter. Title bar clicks go to onClick,
 * which either closes the screen or opens search.
 */
package com.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aw.R;
import com.app.adapter.CareBabyCatagoryAdapter;
import com.app.adapter.ScrollViewLinearLayoutManager;
import com.aw.bean.CareBabyBean;
import com.aw.constants.ApiUrls;
import com.aw.util.RequestHelper;
import com.aw.view.TitleBarActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 育儿宝典分类
 */
public class CareBabyCatagoryActivity extends TitleBarActivity implements View.OnClickListener {
    private Handler handler = new Handler();
    private RecyclerView careBabyList;
    private CareBabyCatagoryAdapter adapter;
    private CareBabyBean bean;
    /**
     * This list belongs to the activity but is handed to the adapter by reference. Entries added
     * here appear on screen once the adapter is notified.
     */
    List<CareBabyBean.Result> results;
    List<CareBabyBean.Result.SubClass> subClasses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_baby_catagory);
        setTitleBarText("育儿宝典");
        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarRight(R.drawable.ic_action_search);
        setTitleBarLeftClick(this);
        setTitleBarRightClick(this);

        initViews();
        initList();
    }

    private void initViews() {
        careBabyList = (RecyclerView) findViewById(R.id.rv_care_baby_list);
    }

    private void initList() {
        // handleResponse writes into results and adapter, which are both set just below, so the
        // response path depends on them existing when it runs.
        requestData();

        results = new ArrayList<>();
        adapter = new CareBabyCatagoryAdapter(this, results);
        careBabyList.setAdapter(adapter);
        ScrollViewLinearLayoutManager manager = new ScrollViewLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        careBabyList.setLayoutManager(manager);
        careBabyList.setItemAnimator(new DefaultItemAnimator());
        adapter.setListener(new CareBabyCategoryClickListener(this));
    }

    private void requestData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.CARE_BABY_CATEGORY_URL, jsonObject.toString(), new CareBabyCategoryCallback(this), 0L);
    }

    /**
     * CareBabyCategoryCallback calls this with the raw response. The result is parsed with Gson as
     * a CareBabyBean, and its entries are appended rather than replaced, so a second response adds
     * to the rows already shown.
     */
    final void handleResponse(ResponseInfo<Object> objectResponseInfo) {
        bean = new Gson().fromJson(objectResponseInfo.result.toString(), CareBabyBean.class);
        results.addAll(bean.getResult());
        LogUtils.d(""+results.size());
        adapter.notifyItemRangeChanged(0,results.size());
        adapter.notifyDataSetChanged();
    }


    /**
     * The title bar's left icon calls finish and its right icon opens SearchActivity; any other id
     * is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
        }
    }
}
