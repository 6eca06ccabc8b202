// Stands in for the Alibaba OpenIM SDK's reply-bar button.
package com.alibaba.mobileim.aop.model;

public class ReplyBarItem {
    int itemId;
    int itemImageRes;
    String itemLabel;

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemImageRes(int itemImageRes) {
        this.itemImageRes = itemImageRes;
    }

    public void setItemLabel(String itemLabel) {
        this.itemLabel = itemLabel;
    }
}
