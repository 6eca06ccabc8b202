/*
 * Shows the progress timeline of one refund or exchange request. The static start method packs the
 * request details into an Intent, and onCreate reads them back, checks the required ones, wires
 * the views and loads data. Depending on fromServer, it either requests the server's step records
 * through loadRefundGoods, or builds messages locally with updateProgress and then calls
 * loadOrderDetail. Rows can come from showGoodsProgress or showProgressTexts; both rebuild
 * processLayout from the same process_item layout. onRefresh repeats the load for a pull, and
 * onClick handles the back button and the customer-service row, whose popup dims the window while
 * open.
 */
package com.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.request.api.order.ApiFallbackGoods;
import com.aw.request.api.order.ApiOrderDetail;
import com.aw.request.bean.order.FallbackGoodsBean;
import com.aw.util.LoginInfoUtils;
import com.aw.util.ToastUtil;
import com.aw.view.TitleBarActivity;
import com.aw.view.refresh.SwipeRefreshStyler;

import java.util.ArrayList;

public class RefundProgressActivity extends TitleBarActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

	/**
	 * Intent extra keys shared by start and onCreate; a value is only read back if both sides use
	 * the same key field.
	 */
	private static String refundTypeKey = "refund_type_key";
	private static String refundStateKey = "refund_state_key";
	private static String refundStateExtraKey = "refund_state_key";
	private static String paySnKey = "pay_sn_key";
	private static String refundIdKey = "refund_id_key";
	private static String positionKey = "position_key";
	String refundType;
	String refundState;
	String refundStateCopy;
	private String paySn;
	private String refundId;
	int position;
	LayoutInflater layoutInflater;
	private LinearLayout processLayout;
	private TextView refundTypeView;
	private ArrayList<String> processTexts;
	private ArrayList<String> pendingTexts;
	private Intent intent;
	private RelativeLayout connectServiceLayout;
	SwipeRefreshLayout refreshLayout;
	
	/**
	 * Picks the data source in both onCreate and onRefresh: true loads server step records, false
	 * builds texts from the passed states and then loads order details.
	 */
	private boolean fromServer = true;
	/**
	 * paySn and refundId must be non-null and position must not be -1, or onCreate shows an error
	 * toast and loads nothing.
	 */
	public static void start(Context context,String refundType,String refundState,String refundStateCopy,String paySn,String refundId,int position){
		Intent intent = new Intent(context,RefundProgressActivity.class);
		intent.putExtra(refundTypeKey, refundType);
		intent.putExtra(refundStateKey,refundState);
		intent.putExtra(refundStateExtraKey,refundStateCopy);
		intent.putExtra(paySnKey,paySn);
		intent.putExtra(refundIdKey,refundId);
		intent.putExtra(positionKey,position);
		context.startActivity(intent);
	}
	@Override
	public void onRefresh() {
		// A pull repeats the same source onCreate used; the server load passes false to
		// isNeedLoading here, unlike the true passed on first load.
		if(fromServer){			
			loadRefundGoods(false);
		}else{
			loadOrderDetail();
		}
		
	}
	
	private void loadRefundGoods(boolean showLoading){
		// The request is keyed by the logged-in member id and refundId, and its result goes to a
		// FallbackGoodsCallback holding both this activity and the request.
		ApiFallbackGoods fallbackGoods = new ApiFallbackGoods(this, LoginInfoUtils.getMemberId(), refundId);
		fallbackGoods.setProgressContent("正在获取退换货信息");
		fallbackGoods.isNeedLoading(showLoading);
		fallbackGoods.request(new FallbackGoodsCallback(this,fallbackGoods));
	}
	
	public void loadOrderDetail(){
		// Order details are keyed by paySn rather than refundId.
		ApiOrderDetail request=new ApiOrderDetail(this, LoginInfoUtils.getMemberId(), paySn);
		request.request(new OrderDetailCallback(this,request));
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_progress);
		
		layoutInflater = LayoutInflater.from(this);
		intent = getIntent();
		if (intent != null){
			refundType = intent.getStringExtra(refundTypeKey);
			refundState = intent.getStringExtra(refundStateKey);
			refundStateCopy = intent.getStringExtra(refundStateExtraKey);
			paySn = intent.getStringExtra(paySnKey);
			refundId = intent.getStringExtra(refundIdKey);
			// The default of -1 marks a missing position for the check below.
			position = intent.getIntExtra(positionKey, -1);
		}
		
		setTitleBarText(refundType);
		setTitleBarColor(R.color.rose_red);
		setTitleBarLeft(R.drawable.ic_action_back);
		setTitleBarLeftClick(this);
		processLayout = (LinearLayout) findViewById(R.id.ll_refund_process);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		SwipeRefreshStyler.apply(refreshLayout);
		// The early return comes after the title bar and refresh layout are set up but before
		// listeners, lists and loading, so on bad input only the title shows and pulling does
		// nothing.
		if (paySn == null || position == -1 || refundId == null){
			ToastUtil.showToast("传入参数有误");
			return;
		}
		refundTypeView = (TextView) findViewById(R.id.tv_refund_type);
		connectServiceLayout = (RelativeLayout) findViewById(R.id.rl_connect_service);
		processTexts = new ArrayList<String>();
		pendingTexts = new ArrayList<String>();
		connectServiceLayout.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(this);
		refundTypeView.setText(refundType);
		if(fromServer){
			loadRefundGoods(true);
		} else{			
			updateProgress(refundType,refundState,refundStateCopy);
			loadOrderDetail();
		}
	}
	
	/**
	 * Rebuilds processTexts from the two states and redraws them, newest message first since index
	 * 0 gets the highlighted circle. Example: state "3" with stateCopy "2" gives four rows: the
	 * received message, the approved message, then the processing and submitted lines. An
	 * unmatched state leaves the list empty, which clears the layout.
	 */
	final void updateProgress(String refundType,String state,String stateCopy){
		processTexts.clear();
		switch (state) {
		case "0":
			processTexts.add("退换货申请已经提交啦，请您联系客服咨询退换货地址哈！");
			break;
		case "1":
		case "2":
			addStatusText(stateCopy);
			break;
		case "3":
			if(stateCopy.equals("1")){
			}else if(stateCopy.equals("2")){
				processTexts.add("云栈已经收到您的退换货，如有退款，并将退款退还到账户余额，请注意查收!");
			}else if(stateCopy.equals("3")){
			}
			addStatusText(stateCopy);
			break;
		default:
			break;
		}
		showProgressTexts();
	}
	
	/**
	 * Adds an outcome line only for "2" or "3", then always appends the processing and submitted
	 * lines, so the list grows by two or three entries.
	 */
	private void addStatusText(String state){
		if(state.equals("1")){
			
		}else if(state.equals("2")){
			processTexts.add("您的退货申请已经通过啦！请联系客服告诉我们快递单哦！");
		}else if(state.equals("3")){
			processTexts.add("很遗憾，您的退货申请未通过啦！请联系我们客服进行处理！");
		}
		processTexts.add("云栈正在处理您的退货申请");
		processTexts.add("您的退货申请已经提交");
	}
	
	/**
	 * A null array leaves the current rows in place; otherwise the rows are replaced by one per
	 * bean in array order with the time shown, and an empty array just clears them.
	 */
	void showGoodsProgress(FallbackGoodsBean[] goodsBean){
		if (goodsBean == null){
			return;
		}
		View progressView;
		processLayout.removeAllViewsInLayout();
		for(int i=0;i<goodsBean.length;i++){
			progressView = LayoutInflater.from(mContext).inflate(R.layout.process_item, null);
			TextView content = (TextView) progressView.findViewById(R.id.tv_process_content);
			TextView time = (TextView) progressView.findViewById(R.id.tv_process_time);
			time.setVisibility(View.VISIBLE);
			ImageView circleView = (ImageView) progressView.findViewById(R.id.iv_process_circle);
			ImageView line = (ImageView) progressView.findViewById(R.id.iv_process_line);
			content.setText(goodsBean[i].getContent());
			time.setText(goodsBean[i].getTime());
			// The first row gets the selected circle and the last row hides its connecting line so
			// the timeline ends at a dot; a single row gets both.
			if(i == 0){
				circleView.setSelected(true);
			}else{
				circleView.setSelected(false);
			}
			if (i == goodsBean.length - 1){
				line.setVisibility(View.GONE);
			}
			processLayout.addView(progressView);
		}
	}
	
	private void showProgressTexts(){
		View progressView;
		processLayout.removeAllViewsInLayout();
		for(int i=0;i<processTexts.size();i++){
			progressView = LayoutInflater.from(mContext).inflate(R.layout.process_item, null);
			TextView content = (TextView) progressView.findViewById(R.id.tv_process_content);
			TextView time = (TextView) progressView.findViewById(R.id.tv_process_time);
			// INVISIBLE rather than GONE keeps the space the time text would take.
			time.setVisibility(View.INVISIBLE);
			ImageView circleView = (ImageView) progressView.findViewById(R.id.iv_process_circle);
			ImageView line = (ImageView) progressView.findViewById(R.id.iv_process_line);
			content.setText(processTexts.get(i));
			if(i ==0){
				circleView.setSelected(true);
			}else{
				circleView.setSelected(false);
			}
			if (i == processTexts.size() - 1){
				line.setVisibility(View.GONE);
			}
			processLayout.addView(progressView);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_connect_service:
			// Opens the dial popup for the fixed service number, shown centred over the view
			// passed in.
			showServicePopup(mContent,"4000-000000");
			break;
		case R.id.title_bar_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	//连接客服
		private void showServicePopup(View parent,String telNumber){
			View contentView = LayoutInflater.from(mContext).inflate(R.layout.connect_service, null);
			TextView serviceNum = (TextView) contentView.findViewById(R.id.tv_connect_service_phone);
			Button callPhone = (Button) contentView.findViewById(R.id.btn_dial);
			Button cancel = (Button) contentView.findViewById(R.id.btn_cancel);
			// The last argument makes the popup focusable, so it takes key events while shown.
			PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
			serviceNum.setText("客服电话:" + telNumber);
			// Both button listeners get the popup so they can close it.
			cancel.setOnClickListener(new DismissPopupListener(this, popupWindow));
			callPhone.setOnClickListener(new DialClickListener(this, popupWindow));
			popupWindow.setTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
			popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
			// Dims the activity window to 30% alpha while the popup is up; the dismiss listener is
			// given this same LayoutParams object.
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 0.3f;
			getWindow().setAttributes(lp);
			popupWindow.setOnDismissListener(new RefundPopupDismissListener(this,lp));
		}
	
	
	
	
	

}
