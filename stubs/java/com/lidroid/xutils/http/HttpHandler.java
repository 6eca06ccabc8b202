// Stands in for xUtils 2's com.lidroid.xutils.http.HttpHandler: one request in flight, run by HttpUtils on a
// background thread over java.net.HttpURLConnection; the callback hears of progress and the result on the main
// thread.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpHandler<T> implements Runnable {
    /**
     * Progress is reported at a fixed rate of at most once a second, plus once when the body ends,
     * whereas xUtils takes the interval from the callback's own rate setting.
     */
    private static final long LOADING_RATE = 1000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final File target;
    private final boolean autoResume;
    private final int timeout;
    private final int retryCount;
    private final RequestCallBack<T> callBack;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params, File target, boolean autoResume,
                       int timeout, int retryCount, RequestCallBack<T> callBack) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.autoResume = autoResume;
        this.timeout = timeout;
        this.retryCount = retryCount;
        this.callBack = callBack;
    }

    /** No result is delivered after this. */
    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
        callBack.onCancelled();
    }

    @Override
    public void run() {
        for (int tries = 0; !cancelled; tries++) {
            try {
                fetch();
                return;
            } catch (IOException e) {
                // As in xUtils, only a GET that did not time out is tried again.
                if (tries >= retryCount || method != HttpRequest.HttpMethod.GET || e instanceof SocketTimeoutException) {
                    fail(new HttpException(e.toString(), e), e.getMessage() != null ? e.getMessage() : e.toString());
                    return;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void fetch() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        connection = c;
        c.setConnectTimeout(timeout);
        c.setReadTimeout(timeout);
        c.setRequestMethod(method.name());
        long have = 0;
        if (target != null && autoResume && target.exists()) {
            have = target.length();
            c.setRequestProperty("Range", "bytes=" + have + "-");
        }
        // A GET carries no body, as in xUtils.
        HttpEntity entity = params == null || method == HttpRequest.HttpMethod.GET ? null : params.getEntity();
        String contentType = params == null ? null : params.contentType;
        if (contentType == null && entity != null && entity.getContentType() != null) {
            contentType = entity.getContentType().getValue();
        }
        if (contentType != null) {
            c.setRequestProperty("Content-Type", contentType);
        }
        if (entity != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                entity.writeTo(out);
            }
        }
        int code = c.getResponseCode();
        if (code == 416 && target != null && autoResume) {
            fail(new HttpException("416"), "maybe the file has downloaded completely");
            return;
        }
        if (code >= 300) {
            String reason = c.getResponseMessage() != null ? c.getResponseMessage() : String.valueOf(code);
            fail(new HttpException(code + " " + reason), reason);
            return;
        }
        boolean append = target != null && code == 206;
        long done = append ? have : 0;
        long total = c.getContentLengthLong() < 0 ? -1 : c.getContentLengthLong() + done;
        if (target != null && target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        OutputStream sink = target == null ? new ByteArrayOutputStream() : new FileOutputStream(target, append);
        try (InputStream in = c.getInputStream(); OutputStream out = sink) {
            byte[] buf = new byte[8192];
            long last = System.currentTimeMillis();
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                if (System.currentTimeMillis() - last >= LOADING_RATE) {
                    last = System.currentTimeMillis();
                    loading(total, done);
                }
            }
        }
        loading(total, done);
        final ResponseInfo<T> info = new ResponseInfo<T>((T) (target != null ? target
                : new String(((ByteArrayOutputStream) sink).toByteArray(), "UTF-8")));
        main.post(() -> {
            if (!cancelled) {
                callBack.b(info);
            }
        });
    }

    private void loading(final long total, final long current) {
        main.post(() -> {
            if (!cancelled) {
                callBack.onLoading(total, current, false);
            }
        });
    }

    private void fail(final HttpException error, final String msg) {
        main.post(() -> {
            if (!cancelled) {
                callBack.b(error, msg);
            }
        });
    }
}
