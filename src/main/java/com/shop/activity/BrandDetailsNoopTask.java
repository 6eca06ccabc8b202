/*
 * A Runnable whose run() does nothing; it only keeps the category click listener it was given.
 */
package com.shop.activity;

class BrandDetailsNoopTask implements Runnable {
    final BrandDetailsActivity.CategoryClickListener placeholder;

    BrandDetailsNoopTask(BrandDetailsActivity.CategoryClickListener placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public void run() {
    }
}
