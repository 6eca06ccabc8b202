/*
 * Runnable that, when run, finishes the activity held by the given request callback.
 */
package com.aw.fragment.account;

class ActivityFinisher implements Runnable {

    final AccountRequestCallback host;

    ActivityFinisher(AccountRequestCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.finish();
    }

}
