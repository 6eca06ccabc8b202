// Stands in for the Alibaba OpenIM SDK's message factory.
package com.alibaba.mobileim.conversation;

public class YWMessageChannel {
    public static YWMessage createTextMessage(String text) {
        return new YWMessage(text);
    }
}
