/*
 * Runnable that finishes ExitOnSuccessCallback's activity; ExitOnSuccessCallback posts it with a
 * delay after a success.
 */
package com.aw.fragment.account;

class DelayedFinishOnSuccess implements Runnable {
    final ExitOnSuccessCallback parent;

    DelayedFinishOnSuccess(ExitOnSuccessCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.finish();
    }
}
