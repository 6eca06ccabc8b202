/*
 * Shows a vertical list of care-baby items for one sub-class id, inside a RecyclerView built in
 * code. onCreateView takes the handler from the host activity, sends one POST for the first 20
 * items, then creates the item list and adapter. FilteredCareBabyLoadCallback returns the response
 * to handleResponse, which parses it with Gson, appends the results and refreshes the adapter.
 */
package com.aw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shop.activity.CareBabyCatagoryFlatActivity;
import com.app.adapter.CareBabyAdapter;
import com.app.adapter.ScrollViewLinearLayoutManager;
import com.aw.bean.CareBabyFlatBean;
import com.aw.constants.ApiUrls;
import com.aw.util.RequestHelper;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FilteredCareBabyFragment extends Fragment {

    private String sonClassId;

    /**
     * Must be called before onCreateView, because requestData reads sonClassId. With org.json,
     * putting a null value drops the son_class_id key from the request.
     */
    public void setSonClassId(String classId) {

        this.sonClassId = classId;
    }

    private ArrayList<CareBabyFlatBean.Result> items;
    private Handler handler;

    private CareBabyAdapter adapter;
    private CareBabyFlatBean flatBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.containsKey("Content")) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());

        // The host must be a CareBabyCatagoryFlatActivity; any other activity makes this cast
        // throw.
        handler = ((CareBabyCatagoryFlatActivity) getActivity()).getHandler();

        requestData();

        // The list and adapter are created after requestData returns, and handleResponse uses
        // both.
        items = new ArrayList<>();
        adapter = new CareBabyAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        ScrollViewLinearLayoutManager linearLayoutManager = new ScrollViewLinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setListener(new CareBabyItemListener(this));

        return recyclerView;
    }

    private void requestData() {
        JSONObject params = new JSONObject();

        try {
            params.put("token", "");
            params.put("son_class_id", sonClassId);
            // Unlike the fashion-wear request, size and index are sent as numbers, and only page 1
            // is ever asked for.
            params.put("m_size", 20);
            params.put("m_index", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.CARE_BABY_FLAT, params.toString(), new FilteredCareBabyLoadCallback(this), 0L);
    }

    void handleResponse(com.lidroid.xutils.http.ResponseInfo<Object> response) {
        Gson gson = new Gson();

        // response.result is parsed as JSON text into CareBabyFlatBean.
        flatBean = gson.fromJson(response.result.toString(), CareBabyFlatBean.class);
        // Results are appended, not replacing what is there, so each handled response adds to the
        // list.
        items.addAll(flatBean.getResult());
        LogUtils.d(items.size() + "");
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
