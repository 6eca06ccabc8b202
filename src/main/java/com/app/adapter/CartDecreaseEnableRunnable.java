/*
 * Makes both quantity buttons of the listener's holder clickable again. CartDecreaseClickListener
 * posts it 200 ms after a tap to end its lock.
 */
package com.app.adapter;

class CartDecreaseEnableRunnable implements Runnable {
    final CartDecreaseClickListener outer;
    CartDecreaseEnableRunnable(CartDecreaseClickListener outer) {
        this.outer = outer;
    }
    @Override
    public void run() {
        outer.holder.subButton.setClickable(true);
        outer.holder.addButton.setClickable(true);
    }
}
