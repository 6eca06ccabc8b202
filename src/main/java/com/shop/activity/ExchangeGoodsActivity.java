/*
 * Lists return and exchange packages in a vertical RecyclerView. onCreate fills the list with five
 * labels, 包裹0 through 包裹4, and hands it to ExchangeGoodsAdapter. It also registers
 * ExchangeGoodsAdapterListener, which receives this activity, for item clicks, and the title bar's
 * back icon finishes the screen.
 */
package com.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aw.R;
import com.app.adapter.ExchangeGoodsAdapter;
import com.aw.view.TitleBarActivity;

import java.util.ArrayList;

/**
 * Description 退换货列表页面
 */
public class ExchangeGoodsActivity extends TitleBarActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ExchangeGoodsAdapter adapter;
    private ArrayList<String> goodsNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_goods);
        setTitleBarText("退换货");
        setTitleBarColor(R.color.rose_red);
        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_exchange_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        goodsNames = new ArrayList<>();
        // This builds exactly five entries. Each label is 包裹 followed by the loop index, so the
        // first is 包裹0 and the last is 包裹4.
        for (int i = 0; i < 5; i++) {
            goodsNames.add("包裹" + i);
        }

        adapter = new ExchangeGoodsAdapter(mContext,goodsNames);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new ExchangeGoodsAdapterListener(this));
    }

    /**
     * Only the title bar's left icon is handled, and it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
        }
    }
}
