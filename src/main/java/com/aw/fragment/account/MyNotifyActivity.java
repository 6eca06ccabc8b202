/*
 * Activity that lists notifications, with a back icon on the left of the title bar and the text
 * "全部已读" on the right. Three placeholder entries, two "unread" and one "read", fill a vertical
 * list through NotifyAdapter. Both sides of the title bar send clicks to onClick, but only the
 * left side has a case there.
 */
package com.aw.fragment.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aw.R;
import com.app.adapter.NotifyAdapter;
import com.aw.view.TitleBarActivity;

import java.util.ArrayList;
import java.util.List;

public class MyNotifyActivity extends TitleBarActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private NotifyAdapter adapter;
    private List<String> Items;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews looks up the RecyclerView by id.
        setContentView(R.layout.fragment_my_notify);

        setTitleBarText(getResources().getString(R.string.title_member_detail));
        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarRight("全部已读");
        setTitleBarLeftClick(this);
        // onClick has no case for the right side, so a tap there falls to default and does
        // nothing.
        setTitleBarRightClick(this);

        initViews();
        initData();
    }

    private void initViews() {

        recyclerView = (RecyclerView) findViewById(R.id.rv_mynotify);
    }

    private void initData() {
        Items = new ArrayList<>();
        Items.add(new String("unread"));
        Items.add(new String("read"));
        Items.add(new String("unread"));
        adapter = new NotifyAdapter(this, Items);
        recyclerView.setAdapter(adapter);
        // Vertical and not reversed, so entries appear top to bottom in list order.
        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(lm);
    }


    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.title_bar_left:
                finish();
                break;
            default:
                break;
        }
    }
}
