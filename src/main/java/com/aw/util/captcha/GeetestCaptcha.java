/*
 * Drives one captcha run: start() checks the captcha server on a background task while a
 * cancelable loading dialog shows, and on success the task builds the slide dialog from the SDK's
 * gt, challenge and success values. The listener classes share this object's package fields
 * (callback, progressDialog, geetestSdk, verifyTask, handler) and report outcomes through the
 * handler, which maps them onto CaptchaCallback. Call start() before anything that touches
 * verifyTask or progressDialog.
 */
package com.aw.util.captcha;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import geetest.sdk.GeetestSDK;
import geetest.sdk.GtDialog;

import com.aw.constants.ApiUrls;

import java.util.Date;

public class GeetestCaptcha {

    CaptchaCallback callback;
    private Context context;
    ProgressDialog progressDialog;
    /**
     * The start URL carries a seconds timestamp fixed when this object is created, so repeated
     * start() calls reuse the same value.
     */
    GeetestSDK geetestSdk = new GeetestSDK(ApiUrls.BASE_URL + "/wxshop/gt/StartCaptchaServlet.php?" + new Date().getTime() / 1000L, "http://captcha-server.example:8011/gtcap/gt-server-validate/");
    VerifyServerTask verifyTask;
    /**
     * The handler binds to the looper of the thread constructing this object, and queued messages
     * are delivered there.
     */
    Handler handler = new CaptchaHandler(this);

    public GeetestCaptcha(Context context, CaptchaCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {

        // 检测后台服务器服务是否正常
        verifyTask = new VerifyServerTask();
        // execute() returns at once; the check runs off the main thread and its result arrives in
        // onPostExecute.
        verifyTask.execute();

        // 开启一个进度提示
        progressDialog = ProgressDialog.show(context, null, "Loading", true, true);
        progressDialog.setOnCancelListener(new CancelListener(this));

        // 设置连接超时时间
        geetestSdk.setTimeout(5000);

        // 设置监听器，通过这个监听器，可以得到GeetestSDK的状态。
        geetestSdk.setGeetestListener(new SdkListener(this));
    }

    public void showDialog(Context context, String gt, String challenge, boolean bSuc) {
        GtDialog dialog = new GtDialog(context, gt, challenge, bSuc);

        // 添加一个监听器
        dialog.setOnCancelListener(new DialogCancelListener(this));

        // 设置滑动验证码的监听器
        dialog.setGtListener(new GtListenerImpl(this));
    }

    class VerifyServerTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            return verifyServer(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onServerChecked(result);
        }

        protected Boolean verifyServer(Void... paramVarArgs) {
            return geetestSdk.checkServer();
        }

        protected void onServerChecked(Boolean isSucceed) {
            if (isSucceed) {
                showDialog(context, geetestSdk.getGt(), geetestSdk.getChallenge(), geetestSdk.getSuccess());
            } else {
                Toast.makeText(context, "Geetest Server is Down.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void reportStatus(String msg) {
    }
}
