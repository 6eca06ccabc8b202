/*
 * Updates CustomerServiceUtils.isOnline after a logout attempt: false on success, and true on
 * error, so a failed logout leaves the session marked online.
 */
package com.aw.util;

import com.alibaba.mobileim.channel.event.IWxCallback;

final class LogoutCallback implements IWxCallback {
    @Override
    public void onSuccess(Object... arg0) {
        System.out.println("logout ok");
        CustomerServiceUtils.isOnline = false;
    }

    @Override
    public void onProgress(int arg0) {
    }

    @Override
    public void onError(int arg0, String arg1) {
        CustomerServiceUtils.isOnline = true;
        System.out.println(arg0 + ":" + arg1);
    }
}
