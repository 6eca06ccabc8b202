// Stands in for the Alibaba OpenIM SDK's conversation service (see YWIMKit).
package com.alibaba.mobileim.conversation;

public interface IYWConversationService {
    void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener);

    int getAllUnreadCount();
}
