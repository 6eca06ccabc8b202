/*
 * Shows the shopping cart in a RecyclerView by binding each CartBean.Result row to a cart item
 * view, and reports totals to a Handler the caller supplies. The adapter reads and writes the same
 * carts list the caller passes in. Binding may lower a row's quantity to its stock, and
 * setAllChecked flips the checked flags. The price sums walk the whole list, count only rows that
 * are valid, in stock and checked, and parse the string fields as floats. Summaries go out as
 * Handler messages whose what-codes and payloads are fixed in sendSummary, sendAllStates and
 * setAllChecked. Quantity changes are posted to the server through updateQuantity.
 */
package com.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.CartBean;
import com.aw.constants.ApiUrls;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.view.PickerView;
import com.aw.view.UnTouchCheckBox;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartAdapter extends RecyclerView.Adapter {
	private LayoutInflater inflater;
	Context context;
	/**
	 * Must be non-null before any summary or check-state message is sent, because every send calls
	 * it directly.
	 */
	private Handler handler;
	protected OnCartItemClickListener itemClickListener;
	RecyclerView recyclerView;
	/**
	 * Holds the caller's list by reference, not a copy; bindCartViewHolder and setAllChecked
	 * change its elements in place.
	 */
	List<CartBean.Result> carts;

	/**
	 * Delete callback keyed by adapter position; the adapter only stores it, and the listener
	 * objects built in bindCartViewHolder are given the adapter itself.
	 */
	public interface OnCartItemClickListener {
		void onItemDelete(View view, int position);
	}

	/**
	 * Looks up every child view once per inflated rv_cart_item so rebinding does not repeat
	 * findViewById.
	 */
	public class CartViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout goodsLayout;
		public ImageView goodsImage;
		public TextView goodsName;
		public TextView goodsSpec;
		public TextView goodsPrice;
		public TextView storeTips;
		public PickerView numberPicker;
		public UnTouchCheckBox checkBox;
		public ImageView addButton;
		public ImageView subButton;

		public CartViewHolder(View view) {
			super(view);
			goodsLayout = (RelativeLayout) view.findViewById(R.id.rl_goods_id);
			goodsImage = (ImageView) view.findViewById(R.id.im_goods_photo_id);
			goodsName = (TextView) view.findViewById(R.id.tv_cart_goods_name_id);
			goodsSpec = (TextView) view.findViewById(R.id.tv_cart_goods_spec);
			goodsPrice = (TextView) view.findViewById(R.id.tv_cart_goods_price_id);
			storeTips = (TextView) view.findViewById(R.id.tv_cart_goods_store_tips);
			numberPicker = (PickerView) view.findViewById(R.id.et_cart_edit_id);
			checkBox = (UnTouchCheckBox) view.findViewById(R.id.cb_goods_id);
			addButton = (ImageView) view.findViewById(R.id.iv_cart_add_bottom_id);
			subButton = (ImageView) view.findViewById(R.id.iv_cart_sub_bottom_id);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createCartViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindCartViewHolder((CartViewHolder) holder, position);
	}

	/**
	 * ItemClick的回调接口
	 *
	 * @param itemClickListener
	 *            item的监听事件
	 */
	public void setItemClickListener(OnCartItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public CartAdapter(Context context, List<CartBean.Result> carts, Handler handler, RecyclerView recyclerView) {
		this.recyclerView=recyclerView;
		this.carts = carts;
		this.context = context;
		this.handler = handler;
		// One inflater, built from the constructor's context, serves every holder this adapter
		// creates.
		inflater = LayoutInflater.from(context);
	}

	// 以商品 id 作为 item 类型
	@Override
	public int getItemViewType(int position) {
		// Parses goods_id as an int, so a non-numeric id throws NumberFormatException; rows with
		// equal goods ids share a type and can reuse each other's holders.
		return Integer.parseInt(carts.get(position).getGoods_id());
	}

	public CartViewHolder createCartViewHolder(ViewGroup parent, int viewType) {
		// Inflates with attachToRoot false because RecyclerView attaches the row itself.
		View view = inflater.inflate(R.layout.rv_cart_item, parent, false);
		CartViewHolder vh = new CartViewHolder(view);
		return vh;
	}

	public void bindCartViewHolder(CartViewHolder holder, final int position) {
		String url = carts.get(position).getGoods_image();
		// Loads an image only for a non-null, non-empty url.
		if (url != null && !url.equals(""))
			ImageLoaderHelper.getInstance(context, R.drawable.iv_goods_failure).display(url, holder.goodsImage);

		// Listeners are recreated on every bind, so each one captures the position of this bind.
		holder.itemView.setOnClickListener(new CartItemClickListener(this, position));
		holder.itemView.setOnLongClickListener(new CartItemLongClickListener(this, holder, position));

		holder.goodsLayout.setOnClickListener(new CartCheckClickListener(this, holder, position));
		holder.goodsName.setText(carts.get(position).getGoods_name());

		String spec = carts.get(position).getGoods_spec();
		if (spec != null) {
			// A spec with at least two comma parts becomes colour and size labels from the first
			// two parts, e.g. "red,XL,extra" shows 颜色:red, a tab, then 尺码:XL; a single part shows
			// empty text, and a null spec is passed to setText as null.
			String[] specs = spec.split(",");
			if (specs.length > 1) {
				spec = "颜色:" + specs[0] + "\t" + "尺码:" + specs[1];
			} else {
				spec = "";
			}
		}
		holder.goodsSpec.setText(spec);

		// For VIP state 1, a row whose return_price is exactly the string "0.00" shows
		// goods_costprice, and any other return_price shows goods_price; non-VIP users always see
		// goods_price. return_price must be non-null for VIP users.
		if (LoginInfoUtils.getVipState() == 1) {
			if (! carts.get(position).getReturn_price().equals("0.00")){
				holder.goodsPrice.setText("￥" + carts.get(position).getGoods_price());
			} else {
				holder.goodsPrice.setText("￥" + carts.get(position).getGoods_costprice());
			}
		} else {
			holder.goodsPrice.setText("￥" + carts.get(position).getGoods_price());
		}

		holder.checkBox.setChecked(carts.get(position).isChecked());

		// Each bind builds a fresh list of choices, and each branch below fills it before setData.
		List<String> picker_data = new ArrayList<String>();
		// 无效的
		if (!carts.get(position).isValid()) {
			holder.checkBox.setGoodsInvalid();
			holder.goodsLayout.setClickable(false);
			holder.checkBox.setOnTouchListener(new CartTouchListener(this));

			picker_data.add("0");
			holder.numberPicker.setData(picker_data);
			holder.numberPicker.setSelected(carts.get(position).getGoods_num());
		}
		// 有库存，有效
		else if (carts.get(position).isHavingStock()) {
			// When the stored quantity exceeds stock, the tip is shown and goods_num is lowered in
			// the shared list, e.g. storage 3 and num 5 shows 库存只余3件 and sets num to "3", which
			// later totals then use.
			if (Integer.parseInt(carts.get(position).getGoods_storage()) < Integer
					.parseInt(carts.get(position).getGoods_num())) {
				holder.storeTips.setVisibility(View.VISIBLE);
				holder.storeTips.setText("库存只余" + carts.get(position).getGoods_storage() + "件");
				carts.get(position).setGoods_num(carts.get(position).getGoods_storage());
			} else {
				holder.storeTips.setVisibility(View.INVISIBLE);
			}
			holder.checkBox.setGoodsValid();
			holder.goodsLayout.setClickable(true);
			// Choices run from 1 to storage, e.g. storage 3 gives 1, 2, 3; storage "0" gives only
			// "0".
			if (carts.get(position).getGoods_storage().equals("0"))
				picker_data.add("0");
			for (int i = 1; i <= Integer.parseInt(carts.get(position).getGoods_storage()); i++) {
				picker_data.add("" + i);
			}
			holder.numberPicker.setData(picker_data);
			holder.numberPicker.setOnSelectListener(new CartNumberPickerListener(this, position));
			holder.numberPicker.setSelected(carts.get(position).getGoods_num());

			// The plus and minus buttons get listeners only in the in-stock branch.
			holder.addButton.setOnClickListener(new CartIncreaseClickListener(this, holder, position));

			holder.subButton.setOnClickListener(new CartDecreaseClickListener(this, holder, position));
		}
		// 无库存
		else {
			// Out-of-stock rows are handled like invalid ones: a single "0" choice, a layout that
			// is not clickable, and a separate touch listener.
			holder.checkBox.setGoodsStock(false);
			holder.goodsLayout.setClickable(false);
			holder.checkBox.setOnTouchListener(new CartNoStockTouchListener(this));

			picker_data.add("0");
			holder.numberPicker.setData(picker_data);
			holder.numberPicker.setSelected(carts.get(position).getGoods_num());
		}
	}

	public void sendSummary() {
		// Posts four messages in this order: what 10 with the total for the current VIP state,
		// 3001 with the VIP total regardless of state, 3002 with the return total, and 12 with the
		// saved amount, each as a boxed Float.
		handler.sendMessage(handler.obtainMessage(10, getTotalPrice()));
		handler.sendMessage(handler.obtainMessage(3001, calcTotalPrice(true)));
		handler.sendMessage(handler.obtainMessage(3002, getReturnTotal()));
		handler.sendMessage(handler.obtainMessage(12, getSavedAmount()));

	}

	final void sendAllStates() {
		// Sends the all-checked flag as what 11 before the four summary messages.
		handler.sendMessage(handler.obtainMessage(11, isAllChecked()));
		sendSummary();
	}

	/**
	 * , 获取当前返礼总价
	 * 
	 * @return
	 */

	public float getReturnTotal() {
		// Each eligible row adds goods_num times return_price, e.g. num "2" and return_price
		// "1.50" adds 3.0; an empty list, or a list with no eligible checked row, gives 0.
		float price = 0;

		for (int i = 0; i < carts.size(); i++) {
			if (carts.get(i).isValid() && carts.get(i).isHavingStock()) {
				if (carts.get(i).isChecked()) {
					String return_price_string = carts.get(i).getReturn_price();
					float return_price = Float.parseFloat(return_price_string);
					price = price + (Float.parseFloat(carts.get(i).getGoods_num()) * return_price);
				}
			}
		}
		return price;
	}

	/**
	 * 修改购物车物品数量
	 *
	 * @param p	位置
	 * @param q	修改后的数量
	 */
	void updateQuantity(int p, int q) {
		// Builds {member_id, cart_all:[{goods_id, quantity:q}]} for row p and POSTs it with a
		// callback that holds this adapter, p and q; a JSONException is only printed, and the
		// request is still sent with whatever fields were added.
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		try {
			jsonObject.put("member_id", LoginInfoUtils.getMemberId());
			// Runs exactly once, so cart_all always holds one entry.
			for (int i = 0; i < 1; i++) {
				JSONObject jsonObject2 = new JSONObject();
				jsonObject2.put("goods_id", carts.get(p).getGoods_id());
				jsonObject2.put("quantity", q);
				jsonArray.put(jsonObject2);
			}
			jsonObject.put("cart_all", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.CART_UPDATE_URL, jsonObject.toString(), new CartUpdateCallback(this,p,q), 0l);
	}

	@Override
	public int getItemCount() {
		return carts.size();
	}

	/**
	 * 获取总价,忽略过期的
	 * 
	 * @return
	 */
	public float getTotalPrice() {
		boolean vip;
		// VIP state 1 selects cost prices; any other state selects goods_price.
		if (LoginInfoUtils.getVipState() == 1) {
			vip = true;
		} else {
			vip = false;
		}
		return calcTotalPrice(vip);
	}

	/**
	 * 根据说传递的VIP状态，计算总价
	 * 
	 * @param vip
	 * @return
	 */
	public float calcTotalPrice(boolean vip) {
		float price = 0;

		for (int i = 0; i < carts.size(); i++) {
			// 取出有效的，并且有库存的
			if (carts.get(i).isValid() && carts.get(i).isHavingStock()) {
				// 选中的
				if (carts.get(i).isChecked()) {
					// For example, a checked row with num "3", costprice "10" and price "12" adds
					// 30 when vip is true and 36 when it is false.
					if (vip) {
						// vip
						String costprice_string = carts.get(i).getGoods_costprice();
						float costprice = Float.parseFloat(costprice_string);
						price = price + (Float.parseFloat(carts.get(i).getGoods_num()) * costprice);
					} else {
						String price_string = carts.get(i).getGoods_price();
						float price2 = Float.parseFloat(price_string);
						price = price + (Float.parseFloat(carts.get(i).getGoods_num()) * price2);
					}
				}
			}
		}
		return price;
	}

	/**
	 * 获取节省的钱
	 * 
	 * @return
	 */
	public float getSavedAmount() {
		float price = 0;
		for (int i = 0; i < carts.size(); i++) {
			// 忽略无效的和没库存的
			if (carts.get(i).isValid() && carts.get(i).isHavingStock()) {
				// 用户选中的
				if (carts.get(i).isChecked()) {
					String marketprice_string = carts.get(i).getGoods_marketprice();
					float marketprice = Float.parseFloat(marketprice_string);
					price = price + (Float.parseFloat(carts.get(i).getGoods_num()) * marketprice);
				}
			}
		}
		// Subtracts getTotalPrice, so the saving follows the current VIP state, e.g. num 2, market
		// price 50 and price 40 gives 100 - 80 = 20; the result is negative when a price exceeds
		// the market price.
		return price - getTotalPrice();
	}

	/**
	 * 判断购物车check状态
	 * 
	 * @return 如果全部选中,则返回true
	 */
	public boolean isAllChecked() {
		boolean tag = true;
		for (int i = 0; i < carts.size(); i++) {
			// Invalid and out-of-stock rows are ignored, so an empty cart, or one with no eligible
			// rows, reports true.
			if (carts.get(i).isValid() && carts.get(i).isHavingStock()) {
				if (!carts.get(i).isChecked()) {
					return false;
				}
			}
		}
		return tag;
	}

	/**
	 * 当全选,全不选的时候调用
	 * 
	 * @param tag
	 *            true 为全选, false为全不选
	 */
	public synchronized void setAllChecked(Boolean tag) {
		for (int i = 0; i < carts.size(); i++) {
			// 忽略没有库存的和已经过期的
			if (carts.get(i).isValid() && carts.get(i).isHavingStock()) {
				// Ineligible rows keep their current flag.
				carts.get(i).setIsChecked(tag);
			}
		}
		// Sends the summary before the what-11 message, the reverse of the order in sendAllStates.
		sendSummary();
		handler.sendMessage(handler.obtainMessage(11, tag));
	}

}
