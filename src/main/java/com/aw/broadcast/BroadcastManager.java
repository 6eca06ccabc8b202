/*
 * Eagerly built singleton that owns one instance of each of six broadcast receivers, plus an array
 * of their action strings. Callers reach everything through getInstance().receivers, taking a
 * receiver field or the actions array that the code's own comment calls the filter.
 */
package com.aw.broadcast;

import com.aw.broadcast.action.CancelOrderBroadcast;
import com.aw.broadcast.action.ConfirmReceiveBroadcast;
import com.aw.broadcast.action.GoMeBroadcast;
import com.aw.broadcast.action.GoShoppingBroadcast;
import com.aw.broadcast.action.RefreshRedEnvelopeBroadcast;
import com.aw.broadcast.action.ReturnGoodsBroadcast;

/**
 * 广播接收器的单例管理类
 */
public class BroadcastManager {

    /**
     * Created during class initialisation, so getInstance never returns null and needs no locking.
     */
    private static BroadcastManager instance = new BroadcastManager();

    private BroadcastManager(){}

    public static BroadcastManager getInstance() {
        return instance;
    }

    /**将要过滤的接收器注册到这个集合中*/
    public final Receivers receivers = new Receivers();

    /**
     * An inner class with a private constructor, so only BroadcastManager can create it, and it
     * does so once, in the receivers field.
     */
    public class Receivers {

        /**确认收货成功广播*/
        public ConfirmReceiveBroadcast firstReceiver = new ConfirmReceiveBroadcast();
        /**发起退货申请成功广播*/
        public ReturnGoodsBroadcast secondReceiver = new ReturnGoodsBroadcast();
        /**取消订单成功广播*/
        public CancelOrderBroadcast thirdReceiver = new CancelOrderBroadcast();
        /**带我去逛逛广播*/
        public GoShoppingBroadcast fourthReceiver = new GoShoppingBroadcast();
        /**我的广播*/
        public GoMeBroadcast fifthReceiver= new GoMeBroadcast();
        /**刷新红包列表广播*/
        public RefreshRedEnvelopeBroadcast sixthReceiver = new RefreshRedEnvelopeBroadcast();

        private Receivers() {}

        /**过滤器，决定要过滤的广播接收器*/
        public final String[] actions = {firstReceiver.getAction()
                , secondReceiver.getAction()
                , thirdReceiver.getAction()
                , fourthReceiver.getAction()
                , sixthReceiver.getAction()
                , fifthReceiver.getAction()
        };

    }

}
