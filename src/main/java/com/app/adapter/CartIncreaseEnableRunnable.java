/*
 * Re-enables both quantity buttons of the listener's holder. CartIncreaseClickListener posts it
 * 200 ms after a tap.
 */
package com.app.adapter;

class CartIncreaseEnableRunnable implements Runnable {
    final  CartIncreaseClickListener outer;
    CartIncreaseEnableRunnable(CartIncreaseClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.holder.addButton.setClickable(true);
        outer.holder.subButton.setClickable(true);
    }
}
