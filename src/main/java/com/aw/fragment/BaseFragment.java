package com.aw.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.aw.broadcast.BroadcastManager;
import com.aw.view.ProcessDialog;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {

    public Context context;
    public Activity activity;
    /** 加载对话框 */
    public ProcessDialog progressView;
    public ProcessDialog loadingDialog;
    /** 页面的view已创建 */
    protected boolean created;

    /**
     * Receives the actions of BroadcastManager, as BaseActivity does, and hands them to onMessage.
     */
    private final BroadcastReceiver baseBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onMessage(intent.getAction(), intent);
        }
    };

    @Override
    public void onAttach(Context context) {
        // Set before super.onAttach, which calls the onAttach(Activity) that subclasses override.
        this.context = context;
        this.activity = getActivity();
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressView = new ProcessDialog(context);
        // one dialog under both names: callers show it by one name and dismiss it by the other
        loadingDialog = progressView;
        IntentFilter filter = new IntentFilter();
        for (String mark : BroadcastManager.getInstance().receivers.actions) {
            filter.addAction(mark);
        }
        context.registerReceiver(baseBroadcastReceiver, filter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        created = true;
    }

    @Override
    public void onDestroy() {
        context.unregisterReceiver(baseBroadcastReceiver);
        super.onDestroy();
    }

    /** 收到BroadcastManager中注册的广播 */
    public void onMessage(String action, Intent data) {
    }
}
