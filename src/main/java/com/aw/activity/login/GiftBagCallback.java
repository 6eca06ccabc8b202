/*
 * Ends the login screen after a gift-bag claim. On success it opens the red-envelope screen with
 * the seven-day VIP and new-member amounts from the result; on failure it shows the reason. Either
 * way the login activity finishes.
 */
package com.aw.activity.login;

import com.aw.activity.user.gift.GiftRedEnvelopeActivity;
import com.aw.activity.user.vip.giftbag.GiftBagManager;
import com.aw.request.bean.gift_bag.ReceiveGiftBagResultBean;
import com.aw.util.ToastUtil;

class GiftBagCallback
  implements GiftBagManager.GiftReceiveCallback
{
  final LoginActivity activity;

  GiftBagCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ReceiveGiftBagResultBean resultBean)
  {
    int sevenDaysVip = resultBean.getGet_sevendaysvip();
    int newMemberAmount = resultBean.getGet_newmem_amount();
    GiftRedEnvelopeActivity.start(this.activity.This, sevenDaysVip, newMemberAmount);
    this.activity.finish();
  }

  @Override
  public void onFailed(String message)
  {
    ToastUtil.showToast("领取大礼包失败:" + message);
    this.activity.finish();
  }
}
