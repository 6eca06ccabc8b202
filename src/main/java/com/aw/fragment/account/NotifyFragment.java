/*
 * Shows a vertical RecyclerView of notifications driven by NotifyAdapter, with a back arrow in the
 * title bar that hands control back to the host MessageActivity.
 */
package com.aw.fragment.account;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aw.R;
import com.app.adapter.NotifyAdapter;
import com.aw.view.TitleBarFragment;

import java.util.ArrayList;
import java.util.List;

public class NotifyFragment extends TitleBarFragment implements View.OnClickListener {
    /*
     * bean
     */
    private List<String> items;

    /*
     * adapter
     */
    private NotifyAdapter adapter;

    /*
     * view
     */
    private RecyclerView recyclerView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_bar_left:
            ((MessageActivity) activity).backFragment();
            break;
        default:
            break;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_notify;
    }

    @Override
    public void setupTitleBar(View view) {
        // Views are bound before setupList because the list setup needs recyclerView.
        bindViews(view);
        setupList();
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_mynotify);

        setTitleBarText(getResources().getString(R.string.title_notify));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
    }

    private void setupList() {
        // The list is filled with three empty strings, so the adapter receives a size of three
        // with no text content. Whatever each row shows comes from NotifyAdapter and its layout.
        items = new ArrayList<String>();
        items.add(new String(""));
        items.add(new String(""));
        items.add(new String(""));
        adapter = new NotifyAdapter(context, items);
        recyclerView.setAdapter(adapter);
        // A vertical, non-reversed layout shows items from top to bottom in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

    }
}
