/*
 * Lists a brand's goods in a RecyclerView, each row showing an image, a name, a price that depends
 * on membership and rebate, the market price, a sold-out mark and a favourite heart with its
 * count. Binding fills one GoodsViewHolder from goodsList and attaches listener objects for the
 * row and the heart. collectGoods and cancelCollect build a JSON body with the member and goods
 * ids and POST it through RequestHelper. AddCollectCallback or RemoveCollectCallback receives the
 * response together with this adapter and the row position. The goods list is kept by reference.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.BrandGoodsBean;
import com.aw.constants.ApiUrls;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandDetailAdapter extends RecyclerView.Adapter {
    private boolean loadingMore = false;
    private LayoutInflater inflater;
    Context context;
    /**
     * Same list object the caller passed; binding and getItemCount read it directly.
     */
    List<BrandGoodsBean.Result> goodsList;
    /**
     * Stays null until setOnGoodsClickListener is called.
     */
    OnGoodsClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createGoodsViewHolder makes every holder here.
        bindGoodsViewHolder((GoodsViewHolder) holder, position);
    }

    public BrandDetailAdapter(Context context, List<BrandGoodsBean.Result> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public GoodsViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_goods_list_item, parent, false);
        GoodsViewHolder holder = new GoodsViewHolder(view);
        return holder;
    }

    public void bindGoodsViewHolder(final GoodsViewHolder holder, int position) {
        // The placeholder resets a recycled row before the new image loads, and the loader is
        // given a separate failure drawable.
        holder.goodsImage.setImageResource(R.drawable.iv_goods_loading);
        ImageLoaderHelper.getInstance(context, R.drawable.iv_goods_failure).display(goodsList.get(position).getGoods_image(), holder.goodsImage);
        holder.nameText.setText(goodsList.get(position).getGoods_name());
        // A remaining count of zero or less shows the sold-out image, and any positive count hides
        // it.
        if (goodsList.get(position).getGoods_remain_num() > 0) {
            holder.sellOutImage.setVisibility(View.GONE);
        } else {
            holder.sellOutImage.setVisibility(View.VISIBLE);
        }
        LogUtils.i("wq 0728 data.get(" + position + "):" + goodsList.get(position));
        // getVipState() == 1 selects the member price, and any other value selects the non-member
        // price. The market price with a ￥ prefix is shown in both cases.
        if (LoginInfoUtils.getVipState() == 1) {
            holder.priceText.setText(goodsList.get(position).getGoods_price_member());
            holder.previousPriceText.setText("￥" + goodsList.get(position).getGoods_marketprice());
        } else {
            holder.priceText.setText(goodsList.get(position).getGoods_price_nonMember());
            holder.previousPriceText.setText("￥" + goodsList.get(position).getGoods_marketprice());
        }
        // A non-null return price other than the exact string "0.00" replaces the price just set
        // with the non-member price and shows the return price. For example, "5.00" shows it,
        // while "0.00" or null hides it.
        if (goodsList.get(position).getReturn_price() != null) {
            if (!goodsList.get(position).getReturn_price().equals("0.00")) {
                holder.priceText.setText(goodsList.get(position).getGoods_price_nonMember());
                holder.returnPriceText.setText("" + goodsList.get(position).getReturn_price());
                holder.returnPriceText.setVisibility(View.VISIBLE);
            } else {
                holder.returnPriceText.setVisibility(View.GONE);
            }
        } else {
            holder.returnPriceText.setVisibility(View.GONE);
        }

        // The row listener receives the adapter, the holder and the bind-time position.
        holder.itemView.setOnClickListener(new BrandGoodsItemClickListener(this, holder, position));
        // Both views are made visible on every bind, so a recycled row never keeps a hidden state.
        holder.heartCheckBox.setVisibility(View.VISIBLE);
        holder.numberText.setVisibility(View.VISIBLE);
        holder.heartCheckBox.setChecked(goodsList.get(position).getIs_collected() != 0);//0代表未收藏（则checkbox为未勾选状态），否则被收藏过
        // The favourite count is passed to setText as returned by getGoods_collect.
        holder.numberText.setText(goodsList.get(position).getGoods_collect());
        // Toggling the heart is delegated to a listener that gets the position and holder, so it
        // can update this row.
        holder.heartCheckBox.setOnClickListener(new BrandCollectToggleListener(this, position, holder));
    }

    /**
     * Builds the add-favourite body from the logged-in member id, the given common id and a fixed
     * store_id, then posts it to ADD_COLLECT.
     */
    void collectGoods(String commonId, final int position) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("member_id", LoginInfoUtils.getMemberId());
            obj.put("goods_commonid", commonId);
            obj.put("store_id", "1");
        } catch (JSONException e) {
            // If a put fails, the exception is only printed, and the request is still sent with
            // whatever fields were already added.
            e.printStackTrace();
        }
        RequestHelper.sendRequest(
                HttpRequest.HttpMethod.POST,
                ApiUrls.ADD_COLLECT,
                obj.toString(),
                new AddCollectCallback(this, position), 0L);
    }

    /**
     * Same as collectGoods but posts to REMOVE_COLLECT, and the body carries only member_id and
     * goods_commonid.
     */
    void cancelCollect(String commonId, final int position) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("member_id", LoginInfoUtils.getMemberId());
            obj.put("goods_commonid", commonId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(
                HttpRequest.HttpMethod.POST,
                ApiUrls.REMOVE_COLLECT,
                obj.toString(),
                new RemoveCollectCallback(this, position), 0L);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * The fields are final and assigned once from the inflated row; binding only reads them.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        public final ImageView goodsImage;
        public final TextView nameText;
        public final TextView priceText;
        public final TextView previousPriceText;
        public final LinearLayout goodsLayout;
        public final CheckBox heartCheckBox;
        public final TextView numberText;
        public final TextView returnPriceText;
        public final ImageView sellOutImage;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.iv_gridview_goods);
            sellOutImage = (ImageView) itemView.findViewById(R.id.goods_sell_out_img);
            nameText = (TextView) itemView.findViewById(R.id.tv_gridview_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_gridview_price);
            previousPriceText = (TextView) itemView.findViewById(R.id.tv_gridview_previous_price);
            goodsLayout = (LinearLayout) itemView.findViewById(R.id.iv_goods_layout);
            heartCheckBox = (CheckBox) itemView.findViewById(R.id.chb_item_heart);
            numberText = (TextView) itemView.findViewById(R.id.tv_item_number);
            returnPriceText = (TextView) itemView.findViewById(R.id.returnPriceTv);
        }
    }

    public interface OnGoodsClickListener {
        void onItemClick(View v, int position);
    }
}
