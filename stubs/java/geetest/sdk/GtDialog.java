// Stands in for the Geetest captcha SDK's dialog (not served by any registry), which shows itself once it is
// ready. In place of Geetest's web captcha, the person confirms: confirming passes, the cancel button fails,
// and closing it otherwise cancels (the caller's OnCancelListener).
package geetest.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class GtDialog extends AlertDialog {
    public interface GtListener {
        void gtResult(boolean success, String result);

        void gtCallReady(Boolean isSucceed);

        void gtCallClose();
    }

    private final String challenge;

    public GtDialog(Context context, String gt, String challenge, boolean success) {
        super(context);
        this.challenge = challenge;
        setMessage("请确认您不是机器人");
    }

    public void setGtListener(final GtListener listener) {
        setButton(BUTTON_POSITIVE, "确认", new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                listener.gtResult(true, result());
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                listener.gtResult(false, "{}");
            }
        });
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                listener.gtCallClose();
            }
        });
        listener.gtCallReady(true);
        show();
    }

    private String result() {
        try {
            return new JSONObject().put("geetest_challenge", challenge).put("geetest_validate", "confirmed")
                    .put("geetest_seccode", "confirmed|jordan").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
