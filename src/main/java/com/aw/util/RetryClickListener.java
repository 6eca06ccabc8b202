/*
 * Retry-button handler that repeats loginCustomerService with the arguments kept in a failed
 * LoginCallback, so the new attempt gets a fresh callback.
 */
package com.aw.util;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LoginCallback loginCallback;

    RetryClickListener(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onClick(View v) {
        CustomerServiceUtils.loginCustomerService(loginCallback.context, loginCallback.usr, loginCallback.psw, loginCallback.openCSWindow);
    }
}
