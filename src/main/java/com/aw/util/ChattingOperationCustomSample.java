/*
 * Customises the IM SDK's chat page. It adds one reply-bar button and, when a reply-bar item is
 * clicked, sends a text message to the current conversation. Both the button label and the message
 * text come from static fields of OpenImUtil.
 */
package com.aw.util;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.aw.R;

import java.util.ArrayList;
import java.util.List;

public class ChattingOperationCustomSample extends IMChattingPageOperateion {
	private int ITEM_ID_1 = 1;
	private int ITEM_ID_2 = 2;

	public ChattingOperationCustomSample(Pointcut pointcut) {
		super(pointcut);
	}

	@Override
	public List<ReplyBarItem> getReplybarItems(Fragment fragment,
			YWConversation ywConversation) {

		// A new list on each call, holding only the ITEM_ID_2 button with the launcher icon.
		List<ReplyBarItem> replyBarItems = new ArrayList<ReplyBarItem>();
		ReplyBarItem replyBarItem2 = new ReplyBarItem();
		replyBarItem2.setItemId(ITEM_ID_2);
		replyBarItem2.setItemImageRes(R.drawable.ic_launcher);
		//回复栏按钮的文字
		replyBarItem2.setItemLabel(OpenImUtil.itemStrs
				[OpenImUtil.itemStr]);
		replyBarItems.add(replyBarItem2);
		return replyBarItems;
	}

	@Override
	public void onReplyBarItemClick(Fragment fragment, ReplyBarItem item,
			YWConversation conversation) {
		// The clicked item is not checked, so any reply-bar item sends the message.
		sendP2PCustomMessage(conversation);
	}

	public void sendP2PCustomMessage(YWConversation conversation) {
		YWMessage message = YWMessageChannel
				.createTextMessage(OpenImUtil.imId);
		// A null callback is passed, so nothing here learns whether the send succeeded.
		conversation.getMessageSender().sendMessage(message, 120, null);
	}
	
}
