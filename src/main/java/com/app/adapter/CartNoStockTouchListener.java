/*
 * A touch listener for CartAdapter whose onTouch returns false, so it consumes no touch and normal
 * handling goes on.
 */
package com.app.adapter;

import android.view.MotionEvent;
import android.view.View;

class CartNoStockTouchListener implements  View.OnTouchListener{
    final CartAdapter adapter;
    CartNoStockTouchListener(CartAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
