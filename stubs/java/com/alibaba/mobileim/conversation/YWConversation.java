// Stands in for the Alibaba OpenIM SDK's conversation and its message sender.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface YWConversation {
    MessageSender getMessageSender();

    interface MessageSender {
        void sendMessage(YWMessage message, long timeoutSeconds, IWxCallback callback);
    }
}
