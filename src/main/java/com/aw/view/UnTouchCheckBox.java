/*
 * A CheckBox whose button image marks a goods item as selectable, out of stock or invalid. It
 * ignores touches, so tapping it never toggles it.
 */
package com.aw.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

import com.aw.R;

/**
 * 商品勾选框，不响应触摸事件
 * 
 */
public class UnTouchCheckBox extends CheckBox {

	public UnTouchCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false consumes no touch, so the box never reaches its own click handling and
		// the event goes back to the parent view.
		return false;
	}

	public void setGoodsInvalid() {
		Drawable drawable = getResources().getDrawable(R.drawable.ic_invalid_goods);
		setButtonDrawable(drawable);
	}

	public void setGoodsValid() {
		Drawable drawable = getResources().getDrawable(R.drawable.checkbox_selector);
		setButtonDrawable(drawable);
	}

	public void setGoodsStock(boolean isStock) {
		if (isStock) {
			Drawable drawable = getResources().getDrawable(R.drawable.checkbox_selector);
			setButtonDrawable(drawable);
		} else {
			Drawable drawable = getResources().getDrawable(R.drawable.no_check);
			setButtonDrawable(drawable);
		}
	}

}
