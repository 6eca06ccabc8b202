package com.aw.fragment.account;

class DelayedFinishOnSuccess implements Runnable {
    final ExitOnSuccessCallback parent;

    DelayedFinishOnSuccess(ExitOnSuccessCallback parent2) {
        this.parent = parent2;
    }

    @Override
    public void run() {
        this.parent.activity.finish();
    }
}
