/*
 * Builds the rows of an order detail goods list: each row shows one item's image, name, colour and
 * size, price and count, plus return and exchange controls whose visibility and text follow the
 * item's return type, refund state and seller state. Row clicks go to small listener classes that
 * look the item up again through this adapter's goods, context and orderSn by the captured
 * position.
 */
package com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.OrderListBean;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.SloganUtil;

import java.util.List;

public class OrderDetailGoodsAdapter extends BaseAdapter {

    List<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity.ExtendOrderGoodsEntity> goods;
    private LayoutInflater inflater;
    /**
     * Order shipping status; only the text 已发货 unlocks the return button for items with return
     * type 0.
     */
    private String shipStatus;
    Context context;
    /**
     * Order number handed to the progress screens by the progress listeners.
     */
    String orderSn;

    public OrderDetailGoodsAdapter(Context ctx, List<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity.ExtendOrderGoodsEntity> goods, String shipStatus, String ordersn) {
        context = ctx;
        this.goods = goods;
        this.shipStatus = shipStatus;
        orderSn = ordersn;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String photoUrl = goods.get(position).getGoods_image();//加载图片
        String goodsName = goods.get(position).getGoods_name();//加载商品标题
        List<String> spec = null;
        String goodsSpec = null;
        // Spec is expected as at least [colour, size]; a null list or one with fewer than two
        // entries throws, is caught, and leaves goodsSpec null. For [red, XL] the text is 颜色:red,
        // a tab, then 尺寸:XL.
        try {
            spec = goods.get(position).getGoods_spec();
            goodsSpec = "颜色:" + spec.get(0) + "\t尺寸:" + spec.get(1);//加载商品规格
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Price and count both go through formatStringAmount before being prefixed with ￥ and x.
        String goodsPrice = SloganUtil.formatStringAmount(goods.get(position).getGoods_pay_price());//加载商品单价
        String goodsCount = SloganUtil.formatStringAmount(goods.get(position).getGoods_num());//商品数量
        String state = goods.get(position).getRefund_state();//退款状态
//      3:表示退款完成
        String getDialog_return_type = goods.get(position).getReturn_type();

        // A fresh row is inflated on every call and convertView is not reused, so no state carries
        // over between rows; the four return controls are still reset to GONE below.
        convertView = inflater.inflate(R.layout.lv_order_detail_item, parent, false);
        ImageView goods_photo = (ImageView) convertView.findViewById(R.id.iv_order_detail_goods_photo);
        TextView goods_name = (TextView) convertView.findViewById(R.id.tv_order_detail_goods_name);
        TextView goods_spec = (TextView) convertView.findViewById(R.id.tv_order_detail_goods_spec);
        TextView goods_price = (TextView) convertView.findViewById(R.id.tv_order_detail_goods_price);
        TextView goods_count = (TextView) convertView.findViewById(R.id.tv_order_detail_goods_count);
        TextView refund_process = (TextView) convertView.findViewById(R.id.tv_order_detail_goods_refund_process);
        TextView refund_cancel = (TextView) convertView.findViewById(R.id.tv_order_detail_goods_refund_cancel);
        TextView refund = (TextView) convertView.findViewById(R.id.tv_order_detail_goods_refund);
        TextView refund_type = (TextView) convertView.findViewById(R.id.tv_order_detail_goods_refund_type);

        //加载数据
        ImageLoaderHelper.getInstance(context).display(photoUrl, goods_photo);
        goods_name.setText(goodsName);
        goods_spec.setText(goodsSpec);
        goods_price.setText("￥" + goodsPrice);
        goods_count.setText("x" + goodsCount);

        //设置退货和换货动态导入选项
        refund_process.setVisibility(View.GONE);//刚显示的时候，退货进度不显示
        refund_cancel.setVisibility(View.GONE);//刚显示的时候，取消退货不显示
        refund.setVisibility(View.GONE);//刚显示的时候，退货不显示
        refund_type.setVisibility(View.GONE);//刚显示的时候，退款中不显示
        // The return button always gets the exchange choice listener, whatever the switch later
        // decides about its visibility.
        refund.setOnClickListener(new ExchangeGoodsClickListener(this, position));//设置监听
        //点击跳转货品详情页面
        convertView.setOnClickListener(new GoodsDetailClickListener(this, position));
        // Return type picks the controls: 0 can offer the return button, 2 shows return progress
        // and status, 1 shows exchange progress and status; any other value leaves all four
        // controls hidden.
        switch (getDialog_return_type) {
            case "0":
                // Unshipped items with return type 0 show no return or exchange controls.
                if (shipStatus.equals("已发货")) {
                    refund.setVisibility(View.VISIBLE);
                }
                break;
            //2:退货
            case "2":
                refund_process.setVisibility(View.VISIBLE);//退货进度显示
                refund_cancel.setVisibility(View.GONE);//取消退货不显示
                refund.setVisibility(View.GONE);//退货按钮销毁
                refund_type.setVisibility(View.VISIBLE);//refund_type(退货中)显示
                // This text is replaced only when refund state is 3 and seller state is 2 or 3;
                // any other combination keeps 退货中.
                refund_type.setText("退货中");

                //3:表示退款完成
                if (goods.get(position).getRefund_state().equals("3")) {


                    //2:表示退货已完成
                    if (goods.get(position).getSeller_state().equals("2")) {
                        refund_type.setText("退货已完成");
                    }
                    //3:表示订单已拒绝,不同意
                    if (goods.get(position).getSeller_state().equals("3")) {

                        refund_type.setText("退货已取消");
                    }
                }
                refund_process.setOnClickListener(new RefundProgressClickListener(this, position));//跳转到退货进度完成中页面
                refund_cancel.setOnClickListener(new CancelRefundClickListener(this));//弹出取消退货可以取消退货

                break;

            //1:换货
            case "1":
                refund_process.setVisibility(View.VISIBLE);
                refund_cancel.setVisibility(View.GONE);//取消换货不显示
                refund.setVisibility(View.GONE);//退货按钮销毁
                refund_type.setVisibility(View.VISIBLE);//refund_type(换货中)显示
                refund_type.setText("换货中");
                // For exchanges only refund state 3 changes the text; the seller state is not
                // consulted.
                if (goods.get(position).getRefund_state().equals("3")) {
                    refund_type.setText("换货已完成");
                }
                refund_process.setText("换货进度");

                // refund_process is relabelled above, so in this branch it opens the exchange
                // progress screen rather than the return one.
                refund_process.setOnClickListener(new ExchangeProgressClickListener(this, position));
                refund_cancel.setText("退货进度");
                refund_cancel.setOnClickListener(new CancelExchangeClickListener(this));

                break;

        }

        return convertView;

    }

}
