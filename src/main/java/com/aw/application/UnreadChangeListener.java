package com.aw.application;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;

/**
 * 未读数改变监听类
 */
class UnreadChangeListener implements IYWConversationUnreadChangeListener{
    final Awu app;
    final IYWConversationService service;
    UnreadChangeListener(Awu app,IYWConversationService service){
        this.app = app;
        this.service = service;
    }


    @Override
    public void onUnreadChange() {
        app.handler.post( new UnreadCountTask(this));
    }


}
