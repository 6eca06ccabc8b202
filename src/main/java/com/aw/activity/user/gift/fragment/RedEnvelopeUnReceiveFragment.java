/*
 * Pages through the logged-in member's unreceived red envelopes, pageSize at a time, in a list
 * with pull-to-refresh and load-more. loadRecords sends a request with the UN_RECEIVED type and
 * hands it to UnReceivedRecordCallback. That callback fills the adapter, calls onLoadFinished and
 * advances pageIndex. Unlike the received tab, no item-click listener is set, so tapping a row
 * does nothing here.
 */
package com.aw.activity.user.gift.fragment;

import android.view.View;
import android.widget.TextView;

import com.aw.R;
import com.app.adapter.RedEnvelopeUnreceivedAdapter;
import com.aw.request.api.user.ApiUserRedEnvelopeRecord;
import com.aw.request.bean.user.RedEnvelopeRecordBean;
import com.aw.request.bean.user.enums.RedEnvelopeType;
import com.aw.util.LoginInfoUtils;
import com.aw.view.listview.PullDownLoadMoreListView;
import com.aw.view.tab.TabFragment;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeUnReceiveFragment extends TabFragment implements PullDownLoadMoreListView.OnLoadMoreListener,
        PullDownLoadMoreListView.OnRefreshListener {
    PullDownLoadMoreListView listView;

    TextView noDataText;

    RedEnvelopeUnreceivedAdapter adapter;
    List<RedEnvelopeRecordBean> records;
    /**
     * This is the 1-based page the next load-more requests. A successful load increments it.
     */
    int pageIndex = 1;
    int pageSize = 10;
    View noDataLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.tab_redenvelope_unreceive;
    }

    @Override
    protected void initView(View rootView) {
        // The page is reset first so that each new view starts loading from page 1.
        resetPage();
        initListView(rootView);
        loadRecords(false);
    }
    
    private void resetPage(){
        pageIndex = 1;
    }
    
    private void initListView(View rootView){
        listView = (PullDownLoadMoreListView)rootView.findViewById(R.id.listview);
        records = new ArrayList<>();

        //记录空数据视图的控件
        noDataLayout = rootView.findViewById(R.id.no_data_layout);
        noDataText = (TextView)rootView.findViewById(R.id.no_data_text);
        noDataText.setText("还没红包？\n马上关注“示例微信公众号进行推广”");
        // The empty view is shown until a load returns at least one record.
        noDataLayout.setVisibility(View.VISIBLE);
        
        adapter = new RedEnvelopeUnreceivedAdapter(getActivity(), records);
        listView.setAdapter(adapter);

        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);
    }

    
    private void loadRecords(boolean isRefresh){
        int index = pageIndex;
        // A refresh asks for page 1 but does not reset pageIndex. onLoadFinished resets it only
        // when the refresh succeeds.
        if(isRefresh){
            index = 1;
        }

        ApiUserRedEnvelopeRecord apiUserRedEnvelopeRecord = new ApiUserRedEnvelopeRecord(getActivity(), LoginInfoUtils.getMemberId(), RedEnvelopeType.UN_RECEIVED, index, pageSize);
        apiUserRedEnvelopeRecord.request(new UnReceivedRecordCallback(this, apiUserRedEnvelopeRecord, isRefresh));
    }

    final void onLoadFinished(boolean isRefresh, boolean result){
        if (isRefresh){
            listView.onRefreshComplete();
            if(result){
                resetPage();
            }
        }
        // This is called on every finish, including refreshes, so the load-more indicator never
        // stays stuck.
        listView.onLoadMoreComplete();
    }

    @Override
    public String getTitle() {
        return "未领取";
    }

    @Override
    public void onLoadMore() {
        // Loads pageIndex, which the previous successful callback already moved forward.
        loadRecords(false);
    }

    @Override
    public void onRefresh() {
        loadRecords(true);
    }
}
