// Stands in for the Geetest captcha SDK's client (not served by any registry). checkServer asks API1, which is
// the app's own server, for gt, challenge and success as the SDK does; the second-step validation belongs to
// Geetest's service, which can't be had here, so submitPostData sends nothing.
package geetest.sdk;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class GeetestSDK {
    public interface GeetestListener {
        void readContentTimeout();

        void submitPostDataTimeout();
    }

    private final String api1Url;
    private int timeout;
    private GeetestListener listener;
    private volatile HttpURLConnection connection;
    private String gt;
    private String challenge;
    private boolean success;

    public GeetestSDK(String api1Url, String api2Url) {
        this.api1Url = api1Url;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setGeetestListener(GeetestListener listener) {
        this.listener = listener;
    }

    public boolean checkServer() {
        try {
            connection = (HttpURLConnection) new URL(api1Url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            gt = json.getString("gt");
            challenge = json.getString("challenge");
            success = json.optInt("success") == 1;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String getGt() {
        return gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public boolean getSuccess() {
        return success;
    }

    public void cancelReadConnection() {
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    public String submitPostData(Map<String, String> params, String encoding) {
        return "";
    }
}
