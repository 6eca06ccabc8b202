/*
 * Shows a dialog whose content is inflated from a layout resource and placed centered, below an
 * anchor view or above it. Callers call initUI first, then show or one of the anchored show
 * methods. Those methods record showType and the anchor, and onStart reads them through setAttr to
 * give the window full width, wrapped height and a gravity before it appears.
 */
package com.aw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.aw.R;

public class FreedomLocationDialog extends Dialog {

	/**
	 * Root of the layout inflated by initUI; null until initUI runs, and getContentView returns it
	 * as it is.
	 */
	View contentView;

	/**
	 * The window and its layout params are fetched or created once in setAttr and reused by every
	 * later show, so each show overwrites the position set by the one before.
	 */
	Window dialogWindow;

	WindowManager.LayoutParams params;

	private int layoutResId;

	short showType = 0;// 默认対話框样式0 显示在view下方1 显示在view上方2

	/**
	 * Anchor for showType 1 and 2; it stays set after a plain show, which does not read it.
	 */
	private View view;

	public FreedomLocationDialog(Context context, int theme) {
		super(context, theme);
	}

	public FreedomLocationDialog(Context context) {
		// Uses the VIPDialog style from the app's resources.
		this(context, R.style.VIPDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on each show, once the window exists, so the position always follows the latest
		// showType and anchor.
		setAttr();
	}

	/**
	 * 対話框初始化
	 * 
	 * @param layoutResId
	 */
	public void initUI(int layoutResId) {
		this.layoutResId = layoutResId;
		if (layoutResId < -1) {
			new RuntimeException("Please set initUI()");
		}
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the inflater does not turn the root element's layout_ attributes
		// into layout params.
		contentView = inflater.inflate(layoutResId, null);
		setContentView(contentView);
	}

	private void setAttr() {
		if (dialogWindow == null) {
			dialogWindow = getWindow();
		}

		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);// 消除边距

		if (params == null) {
			params = new WindowManager.LayoutParams();
		}
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Stays {0, 0} when no anchor is set; only cases 1 and 2 read it.
		int loc[] = new int[2];
		if (view != null) {
			view.getLocationInWindow(loc); // 获取在当前窗口内的绝对坐标
		}

		switch (showType) {
		case 0:// 中间
			params.x = 0;
			params.y = 0;
			params.gravity = Gravity.CENTER;

			dialogWindow.setAttributes(params);
			break;
		case 1:// 下方
			params.x = 0;
			// With TOP gravity, y counts down from the window top, so the dialog starts at the
			// anchor's vertical middle. For example, a top of 300 and a height of 100 give y =
			// 350.
			params.y = loc[1] + view.getHeight() / 2;
			params.gravity = Gravity.TOP;

			dialogWindow.setAttributes(params);
			break;
		case 2:// 上方
			params.x = 0;
			// With BOTTOM gravity the offset is measured up from the window's bottom edge to the
			// anchor's middle. For example, window height 1000, top 300 and height 100 give y = 650.
			params.y = view.getRootView().getHeight() - (loc[1] + view.getHeight() / 2);
			params.gravity = Gravity.BOTTOM;

			dialogWindow.setAttributes(params);
			break;
		default:
			break;
		}
	}

	/**
	 * 対話框显示在当前view的下方 显示位置相对于当前view的区域算
	 * 
	 * @param view
	 */
	public void showDialogOfTheViewBottom(View view) {
		this.showType = 1;
		this.view = view;
		// Calls Dialog.show directly, because this class's show override would reset showType to
		// 0.
		super.show();
	}

	/**
	 * 对话框居中显示
	 */
	@Override
	public void show() {
		// Resets the mode, so a dialog first shown anchored is centered on later plain show calls.
		this.showType = 0;
		super.show();
	}

	/**
	 * 对话框显示在当前view的上方 显示位置与window区域一致
	 * 
	 * @param view
	 */
	public void showDialogOfTheViewTop(View view) {
		this.showType = 2;
		this.view = view;
		super.show();
	}

	public View getContentView() {
		if (contentView == null) {
			new RuntimeException("contentView is null");
		}
		return contentView;
	}

}
