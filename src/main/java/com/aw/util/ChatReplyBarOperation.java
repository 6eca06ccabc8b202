/*
 * Customizes the IM SDK's chat reply bar with a single quick-send item, labelled from
 * CustomerServiceUtils.quickSendOptions at index CustomerServiceUtils.contentType. Tapping it
 * sends CustomerServiceUtils.pendingContent as a text message into the current conversation. Both
 * values are static fields read at call time, so they must be set before the bar is built or the
 * item is clicked.
 */
package com.aw.util;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.aw.R;

import java.util.ArrayList;
import java.util.List;

public class ChatReplyBarOperation extends IMChattingPageOperateion {
    /**
     * Never changed, so the only item gets id 0.
     */
    private int itemId = 0;

    @Override
	public List<ReplyBarItem> getReplybarItems(Fragment fragment, YWConversation conversation) {
        List<ReplyBarItem> items = new ArrayList<ReplyBarItem>();

        ReplyBarItem promoTextItem = new ReplyBarItem();
        promoTextItem.setItemId(itemId);
        promoTextItem.setItemImageRes(R.drawable.ic_launcher);
        promoTextItem.setItemLabel(CustomerServiceUtils.quickSendOptions[CustomerServiceUtils.contentType]);
        items.add(promoTextItem);
        return items;
    }

    @Override
	public void onReplyBarItemClick(Fragment fragment, ReplyBarItem replyBarItem,
            YWConversation conversation) {
        sendPromoText(conversation);
    }

    public void sendPromoText(YWConversation conversation) {
        YWMessage textMsg = null;
        textMsg = YWMessageChannel.createTextMessage(CustomerServiceUtils.pendingContent);
        conversation.getMessageSender().sendMessage(textMsg, 120L, null);

    }

	protected ChatReplyBarOperation() {
		super(null);
	}

}
