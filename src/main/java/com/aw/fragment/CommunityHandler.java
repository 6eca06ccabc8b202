/*
 * Handler bound to the community fragment; it reads the message code but takes no action on any
 * message.
 */
package com.aw.fragment;

import android.os.Handler;
import android.os.Message;

class CommunityHandler extends Handler {
    final CommunityFragment owner;
    CommunityHandler(CommunityFragment communityFragment) {
        owner = communityFragment;
    }
    public void handleMessage(Message msg) {
        int what = msg.what;
    }
}
