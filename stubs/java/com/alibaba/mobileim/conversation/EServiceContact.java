// Stands in for the Alibaba OpenIM SDK's customer-service contact.
package com.alibaba.mobileim.conversation;

public class EServiceContact {
    public final String userId;

    public EServiceContact(String userId, int groupId) {
        this.userId = userId;
    }
}
