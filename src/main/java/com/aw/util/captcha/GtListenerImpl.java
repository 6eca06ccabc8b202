/*
 * Receives the slide dialog's events: a passed slide reports success with the client result and
 * then posts the three validation values back through the SDK, a failed slide reports failure, and
 * a failed load reports an error after closing the loading dialog.
 */
package com.aw.util.captcha;

import geetest.sdk.GtDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class GtListenerImpl implements GtDialog.GtListener {
    final GeetestCaptcha owner;

    GtListenerImpl(GeetestCaptcha owner) {
        this.owner = owner;
    }

    @Override
    public void gtResult(boolean success, String result) {
        if (success) {
            // onSuccess fires before the server-side submit below, so the callback gets the client
            // result whatever that submit returns.
            owner.handler.handleMessage(owner.handler.obtainMessage(3001, result));
            owner.reportStatus("client captcha succeed:" + result);

            // 将验证结果发送给服务器，进行二次验证。
            try {
                // result是json格式的，所以我们可以这样获取其中的值。
                JSONObject res = new JSONObject(result);

                Map params = new HashMap<String, String>();
                // getString throws if a key is missing; the catch then skips the submit, with
                // onSuccess already delivered.
                params.put("geetest_challenge", res.getString("geetest_challenge"));
                params.put("geetest_validate", res.getString("geetest_validate"));
                params.put("geetest_seccode", res.getString("geetest_seccode"));
                String submitResult = owner.geetestSdk.submitPostData(params, "utf-8");
                owner.reportStatus("server captcha :" + submitResult);
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            owner.reportStatus("client captcha failed:" + result);
            owner.handler.handleMessage(owner.handler.obtainMessage(3002));
        }
    }

    public void gtCallReady(Boolean isSucceed) {
        // 关闭进度条
        owner.progressDialog.dismiss();

        if (isSucceed) {
            owner.reportStatus("geetest finish load");
        } else {
            owner.reportStatus("there's a network jam");
            owner.handler.handleMessage(owner.handler.obtainMessage(3004));
        }
    }

    public void gtCallClose() {
        owner.reportStatus("close geetest windows");
    }
}
