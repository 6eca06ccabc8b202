// Stands in for the Alibaba OpenIM SDK's message.
package com.alibaba.mobileim.conversation;

public class YWMessage {
    final String content;

    YWMessage(String content) {
        this.content = content;
    }
}
