/*
 * Pages through the logged-in member's received red envelopes, pageSize at a time, in a list with
 * pull-to-refresh and load-more. loadRecords sends a request and hands it to
 * ReceivedRecordCallback, which fills the adapter and then calls onLoadFinished. pageIndex holds
 * the next page to fetch, and only the callback advances it. Taps open the detail screen through
 * RedEnvelopeItemClickListener. refresh() lets the hosting activity reload from page 1.
 */
package com.aw.activity.user.gift.fragment;

import android.view.View;
import android.widget.TextView;

import com.aw.R;
import com.app.adapter.RedEnvelopeReceivedAdapter;
import com.aw.request.api.user.ApiUserRedEnvelopeRecord;
import com.aw.request.bean.user.RedEnvelopeRecordBean;
import com.aw.request.bean.user.enums.RedEnvelopeType;
import com.aw.util.LoginInfoUtils;
import com.aw.view.listview.PullDownLoadMoreListView;
import com.aw.view.tab.TabFragment;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeReceivedFragment extends TabFragment implements PullDownLoadMoreListView.OnLoadMoreListener,
        PullDownLoadMoreListView.OnRefreshListener {
    PullDownLoadMoreListView listView;

    TextView noDataText;

    RedEnvelopeReceivedAdapter adapter;
    List<RedEnvelopeRecordBean> records;
    /**
     * This is the 1-based page the next load-more requests. It is reset only by resetPage and
     * advanced only after a successful load.
     */
    int pageIndex = 1;
    int pageSize = 10;
    View noDataLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.tab_redenvelope_receive;
    }

    @Override
    protected void initView(View rootView) {
        // The page is reset before the first load, so a rebuilt view starts again at page 1
        // instead of the page it had reached before.
        resetPage();
        initListView(rootView);
        loadRecords(false);
    }

    public void refresh(){
        loadRecords(true);
    }
    
    private void resetPage(){
        pageIndex = 1;
    }
    
    private void initListView(View rootView){
        listView = (PullDownLoadMoreListView)rootView.findViewById(R.id.listview);

        noDataLayout = rootView.findViewById(R.id.no_data_layout);
        noDataText = (TextView)rootView.findViewById(R.id.no_data_text);
        noDataText.setText("还没红包？\n马上关注“示例微信公众号进行推广”");
        // The empty view stays visible until a load returns at least one record.
        noDataLayout.setVisibility(View.VISIBLE);

        records = new ArrayList<>();
        // records is handed to the adapter when it is built. The callbacks then add rows through
        // the adapter's clear and appendRecords.
        adapter = new RedEnvelopeReceivedAdapter(getActivity(), records);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RedEnvelopeItemClickListener(this));
        
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);
    }
    
    private void loadRecords(boolean isRefresh){
        int index = pageIndex;
        // A refresh always requests page 1 without touching pageIndex. pageIndex is reset only
        // once the refresh succeeds, so a failed refresh leaves load-more where it was.
        if(isRefresh){
            index = 1;
        }
        //请求网络
        ApiUserRedEnvelopeRecord apiUserRedEnvelopeRecord = new ApiUserRedEnvelopeRecord(getActivity(), LoginInfoUtils.getMemberId(), RedEnvelopeType.RECEIVED, index, pageSize);
        apiUserRedEnvelopeRecord.request(new ReceivedRecordCallback(this, apiUserRedEnvelopeRecord, isRefresh));
    }

    final void onLoadFinished(boolean isRefresh, boolean result){
        if (isRefresh){
            listView.onRefreshComplete();
            if(result){
                resetPage();
            }
        }
        // This runs after refreshes as well, so any pending load-more indicator is always cleared.
        listView.onLoadMoreComplete();
    }

    @Override
    public String getTitle() {
        return "已领取";
    }

    @Override
    public void onLoadMore() {
        // Requests pageIndex, which the previous success already advanced.
        loadRecords(false);
    }

    @Override
    public void onRefresh() {
        loadRecords(true);
    }
    
    
}
