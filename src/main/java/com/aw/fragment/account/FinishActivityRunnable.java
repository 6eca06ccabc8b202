/*
 * Finishes the activity held by its AccountRequestCallback when a Handler runs it.
 */
package com.aw.fragment.account;

class FinishActivityRunnable implements Runnable {

    final AccountRequestCallback callback;

    FinishActivityRunnable(AccountRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.finish();
    }
}
