/*
 * A Runnable posted by the category tab listener; its run() performs no action.
 */
package com.shop.activity;

class BrandTabDelayedTask implements Runnable {
    final BrandTabCheckListener parent;

    BrandTabDelayedTask(BrandTabCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
    }
}
