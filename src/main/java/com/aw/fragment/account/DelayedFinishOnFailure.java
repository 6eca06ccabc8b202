/*
 * Runnable that finishes ExitOnSuccessCallback's activity; ExitOnSuccessCallback posts it with a
 * delay after a failure.
 */
package com.aw.fragment.account;

class DelayedFinishOnFailure implements Runnable {
    final ExitOnSuccessCallback parent;

    DelayedFinishOnFailure(ExitOnSuccessCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.finish();
    }
}
