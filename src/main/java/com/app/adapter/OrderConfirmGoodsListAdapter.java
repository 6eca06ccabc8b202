/*
 * Shows one row per goods entry of a single store cart. Each row binds the image, name, color and
 * size from the spec list, a price chosen by VIP state, and the count. Each bind sets a click
 * listener on the row's container. Both getItemCount and bindHolder print to standard output on
 * every call.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.OrderBean;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.LoginInfoUtils;

import java.util.List;

public class OrderConfirmGoodsListAdapter extends RecyclerView.Adapter<OrderConfirmGoodsListAdapter.OrderConfirmGoodsListViewHolder> {
	private List<OrderBean.ResultEntity.StoreCartListEntity> goods;
	private LayoutInflater inflater;
	
	Context context ;
	
	/**
	 * Keeps the list by reference; goods must be non-null.
	 */
	public OrderConfirmGoodsListAdapter(Context context, List<OrderBean.ResultEntity.StoreCartListEntity> goods) {
		this.context = context;
		this.goods = goods;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public OrderConfirmGoodsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}
	
	@Override
	public void onBindViewHolder(OrderConfirmGoodsListViewHolder holder, int position) {
		bindHolder(holder, position);
	}
	
	public OrderConfirmGoodsListViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.rv_goods_item, parent, false);
		OrderConfirmGoodsListViewHolder holder = new OrderConfirmGoodsListViewHolder(view);
		return holder;
	}

	public void bindHolder(OrderConfirmGoodsListViewHolder holder, int position) {

		ImageLoaderHelper.getInstance(context).display(goods.get(position).getGoods_image(), holder.image);
		holder.nameView.setText(goods.get(position).getGoods_name());
		// getGoods_spec must hold at least two entries: color at index 0 and size at index 1.
		holder.colorView.setText("颜色: " + goods.get(position).getGoods_spec().get(0));
		holder.sizeView.setText("尺寸: " +goods.get(position).getGoods_spec().get(1));
		// VIP state 1 shows the cost price as it is and state 0 shows the normal price. Any other
		// state leaves the text from the holder's previous bind, because holders are reused.
		if (LoginInfoUtils.getVipState() == 1){
			holder.priceView.setText("￥" + goods.get(position).getGoods_costprice());
		}else if (LoginInfoUtils.getVipState() == 0){
			holder.priceView.setText("￥" + goods.get(position).getGoods_price());
		}
		holder.countView.setText("x" + goods.get(position).getGoods_num());
		System.out.println(goods.get(position).getGoods_num());
		// The listener gets the adapter and the row's goods id, not the holder.
		holder.container.setOnClickListener(new OrderConfirmGoodsDetailListener(this, goods.get(position).getGoods_id()));
		
	}
	

	@Override
	public int getItemCount() {
		// Runs every time RecyclerView asks for the count, so this print can appear many times per
		// layout pass.
		System.out.println(goods.size());
		return goods.size();
	}

	/**
	 * Looks up all seven child views once per inflated row, so binds don't repeat findViewById.
	 */
	public class OrderConfirmGoodsListViewHolder extends RecyclerView.ViewHolder {
		public  ImageView image ;
		public TextView nameView ;
		public TextView colorView;
		public TextView sizeView;
		public TextView priceView;
		public TextView countView;
		public LinearLayout container;

		public OrderConfirmGoodsListViewHolder(View itemView) {
			super(itemView);
			container = (LinearLayout) itemView.findViewById(R.id.ll_container);
			image = (ImageView) itemView.findViewById(R.id.order_confirm_image);
			nameView = (TextView) itemView.findViewById(R.id.order_confirm_goods_name_tv);
			colorView =(TextView) itemView.findViewById(R.id.order_confirm_goods_color_tv);
			sizeView =(TextView) itemView.findViewById(R.id.order_confirm_goods_size_tv);
			priceView =(TextView) itemView.findViewById(R.id.order_confirm_goods_price_tv);
			countView =(TextView) itemView.findViewById(R.id.order_confirm_goods_count_tv);
		}
	}
	
	
}
