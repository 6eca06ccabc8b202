// Stands in for the Alibaba OpenIM SDK's unread-count listener.
package com.alibaba.mobileim.conversation;

public interface IYWConversationUnreadChangeListener {
    void onUnreadChange();
}
