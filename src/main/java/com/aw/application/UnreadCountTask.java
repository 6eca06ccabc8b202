package com.aw.application;

import com.aw.util.PrefKeys;
import com.aw.util.SharedPrefs;
import com.aw.util.unread.IntListener;
import com.aw.util.unread.ListenerHub;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

class UnreadCountTask implements Runnable {
    final UnreadChangeListener listener;
    UnreadCountTask(UnreadChangeListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        int total = listener.service.getAllUnreadCount();
        LogUtils.i("wq 0628 得到的未读数：" + total);
        //保存未读数
        if(Awu.instance!=null){
            SharedPrefs.putInt(Awu.instance, PrefKeys.aliNoRead,total);
        }
        //通知监听者
        IntListener il = null;
        ArrayList<IntListener> lisList = ListenerHub.getInstance().getListeners();
        for (int i = 0; i < lisList.size(); i++) {
            il = lisList.get(i);

            il.onChanged(total);
        }
    }
}
