/*
 * Builds one row per ordered goods item in an order-detail list, showing image, name, colour and
 * size, price and quantity, then choosing which refund and exchange controls appear. The item's
 * return_type drives the choice. A value of "0" offers the return button only when the passed
 * order state equals 已发货. "1" shows an exchange status with a progress link, "2" shows a return
 * status with a progress link, and any other value leaves all four controls hidden. The buttons
 * open ExchangeGoodsChoiceActivity or RefundProgressActivity with the item or its states as
 * extras.
 */
package com.aw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.shop.activity.ExchangeGoodsChoiceActivity;
import com.shop.activity.RefundProgressActivity;
import com.aw.bean.OrderListBean;
import com.aw.util.ImageDownloader;
import com.aw.util.ShowToast;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情——订单商品详情
 */
public class OrderDetailAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private List<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity.ExtendOrderGoodsEntity> list;
    private String orderState;

    public OrderDetailAdapter(Context context, List<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity.ExtendOrderGoodsEntity> list, String orderState) {
        this.context = context;
        this.list = list;
        this.orderState = orderState;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null. The constructor keeps the caller's reference, so later
        // changes to it appear after the list view redraws.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        String url, goodsSpec = null, goodsName, price, count, refundType;
        url = list.get(position).getGoods_image();
        goodsName = list.get(position).getGoods_name();
        // goods_spec is read as colour at index 0 and size at index 1. If it is null or has fewer
        // than two entries, the exception is caught and goodsSpec stays null, so the spec view
        // shows no text.
        try {
            goodsSpec = "颜色:" + list.get(position).getGoods_spec().get(0) + "\t尺寸:" + list.get(position).getGoods_spec().get(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        price = list.get(position).getGoods_price();
        count = list.get(position).getGoods_num();
        list.get(position).getRefund_state();
        refundType = list.get(position).getReturn_type();

        View v = mLayoutInflater.inflate(R.layout.lv_order_detail_item, parent, false);
        ImageView ivGoodsPreview = (ImageView) v.findViewById(R.id.iv_order_detail_goods_photo);
        TextView tvGoodsName = (TextView) v.findViewById(R.id.tv_order_detail_goods_name);
        TextView tvGoodsSpec = (TextView) v.findViewById(R.id.tv_order_detail_goods_spec);
        TextView tvGoodsPrice = (TextView) v.findViewById(R.id.tv_order_detail_goods_price);
        TextView tvGoodsCount = (TextView) v.findViewById(R.id.tv_order_detail_goods_count);
        TextView tvGoodsRefundProcess = (TextView) v.findViewById(R.id.tv_order_detail_goods_refund_process);
        TextView tvGoodsRefundCancel = (TextView) v.findViewById(R.id.tv_order_detail_goods_refund_cancel);
        TextView tvGoodsRefund = (TextView) v.findViewById(R.id.tv_order_detail_goods_refund);
        TextView tvGoodsRefundType = (TextView) v.findViewById(R.id.tv_order_detail_goods_refund_type);

        ImageDownloader.getInstance(context).displayImage(url, ivGoodsPreview);
        tvGoodsName.setText(goodsName);
        tvGoodsSpec.setText(goodsSpec);
        tvGoodsPrice.setText("￥" + price);
        tvGoodsCount.setText("x" + count);

        // All four controls start hidden so each case below only has to reveal the ones it needs.
        tvGoodsRefundProcess.setVisibility(View.GONE);
        tvGoodsRefundCancel.setVisibility(View.GONE);
        tvGoodsRefund.setVisibility(View.GONE);
        tvGoodsRefundType.setVisibility(View.GONE);
        // Set on every row but reachable only in case "0", where the button can become visible. It
        // passes the row position and the item itself, and the item must be Serializable for the
        // cast to succeed.
        tvGoodsRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ExchangeGoodsChoiceActivity.class).putExtra("refund_goods_position", position).putExtra("refund_goods", (Serializable) list.get(position)));
            }
        });
        // refundType must be non-null, since switching on a null String throws
        // NullPointerException.
        switch (refundType) {
            case "0":
                // 未申请：已发货时可申请退货
                if (orderState.equals("已发货"))
                    tvGoodsRefund.setVisibility(View.VISIBLE);
                break;
            case "1":
                tvGoodsRefundProcess.setVisibility(View.VISIBLE);
                tvGoodsRefundCancel.setVisibility(View.GONE);
                tvGoodsRefund.setVisibility(View.GONE);
                tvGoodsRefundType.setVisibility(View.VISIBLE);
                tvGoodsRefundType.setText("换货中");
                // A refund_state of "3" swaps the in-progress label for the completed one; any
                // other state keeps 换货中.
                if (list.get(position).getRefund_state().equals("3")) {
                    tvGoodsRefundType.setText("换货已完成");
                }
                tvGoodsRefundProcess.setText("换货进度");
                tvGoodsRefundProcess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads refund_state and seller_state at click time and passes them with
                        // the screen label as extras.
                        context.startActivity(new Intent(context, RefundProgressActivity.class).putExtra("refund_type", "换货进度").putExtra("refund_state",list.get(position).getRefund_state()).putExtra("seller_state",list.get(position).getSeller_state()));
                    }
                });
                tvGoodsRefundCancel.setText("退货进度");
                tvGoodsRefundCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowToast.shortTime("取消换货");
                    }
                });
                break;
            case "2":
                tvGoodsRefundProcess.setVisibility(View.VISIBLE);
                tvGoodsRefundCancel.setVisibility(View.GONE);
                tvGoodsRefund.setVisibility(View.GONE);
                tvGoodsRefundType.setVisibility(View.VISIBLE);
                tvGoodsRefundType.setText("退货中");
                // With refund_state "3", seller_state "2" gives 退货已完成 and "3" gives 退货已取消. Any
                // other seller state, or a refund state other than "3", leaves 退货中.
                if (list.get(position).getRefund_state().equals("3")) {
                    if (list.get(position).getSeller_state().equals("2")) {
                        tvGoodsRefundType.setText("退货已完成");
                    }
                    if (list.get(position).getSeller_state().equals("3")) {
                        tvGoodsRefundType.setText("退货已取消");
                    }
                }
                // Opens the same progress screen as the exchange case and differs only in the
                // refund_type extra.
                tvGoodsRefundProcess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, RefundProgressActivity.class).putExtra("refund_type", "退货进度").putExtra("refund_state",list.get(position).getRefund_state()).putExtra("seller_state",list.get(position).getSeller_state()));
                    }
                });
                tvGoodsRefundCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowToast.shortTime("取消退货");
                    }
                });
                break;
            default:
                break;
        }

        return v;
    }
}
