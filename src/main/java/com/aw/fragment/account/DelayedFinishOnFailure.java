package com.aw.fragment.account;

class DelayedFinishOnFailure implements Runnable {
    final ExitOnSuccessCallback parent;

    DelayedFinishOnFailure(ExitOnSuccessCallback parent2) {
        this.parent = parent2;
    }

    @Override
    public void run() {
        this.parent.activity.finish();
    }
}
