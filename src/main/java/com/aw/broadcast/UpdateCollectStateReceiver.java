/*
 * Receiver that updates one item's collect flag and collect count in a list and refreshes that row
 * of the recycler view. An intent is applied only when it carries all four extras and its flag
 * matches the one given at construction, so receivers built with different flags ignore each
 * other's intents.
 */
package com.aw.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.aw.bean.BrandGoodsBean;
import com.aw.view.AnimRFRecyclerView;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

/**
 * [修改商品列表或详情界面商品收藏状态广播接收器]
 */
public class UpdateCollectStateReceiver extends BroadcastReceiver {

    /**
     * Changed in place by onReceive, and the intent's position indexes straight into it.
     */
    private List<BrandGoodsBean.Result> goodsList;
    private AnimRFRecyclerView recyclerView;
    private String flag;


    public UpdateCollectStateReceiver(List<BrandGoodsBean.Result> goodsList, AnimRFRecyclerView recyclerView, String flag) {
        this.goodsList = goodsList;
        this.recyclerView = recyclerView;
        this.flag = flag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.hasExtra("is_collect")&& intent.hasExtra("num_collect") && intent.hasExtra("position")&&intent.hasExtra("flag") ){
            if (flag.equals(intent.getStringExtra("flag"))){
                LogUtils.i("dev 0810 更新");
                // -1 is the default when position holds no int, and that case throws instead of
                // indexing the list.
                int pos = intent.getIntExtra("position",-1);
                if(pos == -1)
                    throw new IllegalArgumentException("更新商品收藏状态的pos错误");
                // is_collect defaults to 0 when it holds no int, and num_collect is read as a
                // string.
                goodsList.get(pos).setIs_collected(intent.getIntExtra("is_collect",0)); //更改商品的收藏状态
                goodsList.get(pos).setGoods_collect(intent.getStringExtra("num_collect")); //更改商品列表里收藏数量

                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Adapter rows run one ahead of list indexes, so list item 3 refreshes row 4.
                adapter.notifyItemChanged(pos+1); //刷新列表，位置偏移一位
            }

        }


    }
}
