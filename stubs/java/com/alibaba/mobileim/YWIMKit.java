// Stands in for the Alibaba OpenIM SDK's kit. The IM service can't be had here: login and logout succeed
// (called back on the main looper, as the service answers later), the unread count is kept in memory and
// set with setAllUnreadCount, and the chat screen is the stub's ChattingActivity.
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;

import java.util.ArrayList;
import java.util.List;

public class YWIMKit implements IYWLoginService, IYWConversationService {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<IYWConversationUnreadChangeListener> unreadListeners = new ArrayList<IYWConversationUnreadChangeListener>();
    private int unreadCount;

    YWIMKit(Context context) {
        this.context = context;
    }

    public IYWLoginService getLoginService() {
        return this;
    }

    public IYWConversationService getConversationService() {
        return this;
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        return new Intent(context, ChattingActivity.class).putExtra(ChattingActivity.EXTRA_CONTACT, contact.userId);
    }

    @Override
    public void login(YWLoginParam param, final IWxCallback callback) {
        mainHandler.post(new Runnable() {
            public void run() {
                callback.onSuccess();
            }
        });
    }

    @Override
    public void logout(final IWxCallback callback) {
        mainHandler.post(new Runnable() {
            public void run() {
                callback.onSuccess();
            }
        });
    }

    @Override
    public void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        unreadListeners.add(listener);
    }

    @Override
    public int getAllUnreadCount() {
        return unreadCount;
    }

    /** Stand-in only: sets the unread count the IM service would report and tells the listeners. */
    public void setAllUnreadCount(int count) {
        unreadCount = count;
        for (IYWConversationUnreadChangeListener listener : unreadListeners) {
            listener.onUnreadChange();
        }
    }
}
