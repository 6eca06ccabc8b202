/*
 * Shows a vertical list of magazines fetched from the server. onCreate sets up the title bar, then
 * initViews creates the list and adapter before initData sends the request. That order means the
 * adapter exists before any response is handled. The request carries a MagazineLoadCallback built
 * with this activity. onMagazinesLoaded parses a response into the list that was given to the
 * adapter and asks the adapter to redraw.
 */
package com.shop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.aw.R;
import com.app.adapter.MagzineAdapter;
import com.app.adapter.ScrollViewLinearLayoutManager;
import com.aw.bean.MagazineListBean;
import com.aw.constants.ApiUrls;
import com.aw.util.RequestHelper;
import com.aw.view.TitleBarActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MagzineListActivity extends TitleBarActivity implements View.OnClickListener {
    private RecyclerView magazineRecyclerView;
    private MagzineAdapter magazineAdapter;
    /**
     * Sent as m_index in the request body and starts at 0.
     */
    private int listIndex = 0;
    /**
     * When true, a loaded response replaces the current rows instead of being added after them.
     */
    private boolean refreshing = true;
    private Handler handler = new Handler();
    private List<MagazineListBean.Result> magazines;
    private MagazineListBean magazineListBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magzine_list);

        setTitleBarText("杂志");
        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);

        initViews();
        initData();
    }


    private void initViews() {
        magazines = new ArrayList<>();
        magazineRecyclerView = (RecyclerView) findViewById(R.id.rv_aw_magzine_list);
        // The adapter is given the same list object that onMagazinesLoaded later clears and fills.
        magazineAdapter = new MagzineAdapter(MagzineListActivity.this, magazines);
        magazineRecyclerView.setAdapter(magazineAdapter);
        magazineAdapter.setListener(new MagazineItemListener(this));
    }

    private void initData() {
        requestMagazines();
        ScrollViewLinearLayoutManager layoutManager = new ScrollViewLinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        magazineRecyclerView.setLayoutManager(layoutManager);
        magazineRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    final void onMagazinesLoaded(com.lidroid.xutils.http.ResponseInfo<Object> response) {
        Gson gson = new Gson();
        // response.result is turned into a string and parsed as a MagazineListBean, and
        // getResult() supplies the rows to add.
        magazineListBean = gson.fromJson(response.result.toString(), MagazineListBean.class);

        // With refreshing set, old rows are dropped so a reload shows only the new page; if it is
        // false, new rows are appended to the existing ones.
        if (refreshing) {
            magazines.clear();
        }
        magazines.addAll(magazineListBean.getResult());
        LogUtils.d(magazines.size() + "");
        // A full notify is used because the clear may have removed every row, so old item
        // positions no longer match.
        magazineAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen, and the method returns false for every key.
            case KeyEvent.KEYCODE_BACK:
                finish();
        }
        return false;
    }

    /*从服务器获取杂志列表*/
    final void requestMagazines() {
        JSONObject params = new JSONObject();
        try {
            params.put("token", "");
            params.put("class_id", "1");
            // listIndex selects which page the server returns, while page is sent as a fixed
            // string.
            params.put("m_index", listIndex);
            params.put("page", "5");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON object as a string, posted to MAGAZINE_LIST with a zero last
        // argument, and the callback is given this activity.
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.MAGAZINE_LIST, params.toString(), new MagazineLoadCallback(this), 0L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
        }

    }
}
