/*
 * POST request whose body is the JSON text from getJsonParam, passed through
 * JsonParamModel.addEncryptParam before it is sent. On a response, parseData reads it into the
 * data field and, when the URL requires it, checks it with ApiDecryptModel. It then hands the
 * inner result member to parseJsonResult. Afterwards commonUpdateUI, isSuccessCode, getStatusCode
 * and getStatusMsg read that same field on the UI thread, once ParseDataTask has finished
 * parseData.
 */
package com.aw.request.base.http;

import android.content.Context;

import com.aw.request.response.JsonDataFormats;
import com.aw.request.util.ApiDecryptModel;
import com.aw.request.util.json.JsonParamModel;
import com.aw.util.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP post请求
 */
public abstract class HttpPostJsonRequestBase extends HttpPostRequestBase {
    protected final Gson gson = new Gson();

    /**
     * HTTP post请求
     */

    public HttpPostJsonRequestBase(Context context) {
        super(context);
    }

    @Override
    protected RequestParams getParam() {
        RequestParams params = new RequestParams();
        params.setContentType("text/plain; charset=utf-8");

        String jsonParam = null;
        try {
            jsonParam = getJsonParam();
            // If getJsonParam throws, jsonParam stays null and the request goes out without a
            // body. If only addEncryptParam throws, the unencrypted JSON from the line above is
            // sent.
            jsonParam = JsonParamModel.addEncryptParam(context,getUrl(),jsonParam);
            LogUtils.i("dev 0718 api发送的数据：" + jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonParam != null) {

            try {
                params.setBodyEntity(new StringEntity(jsonParam, HTTP.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    protected abstract String getJsonParam() throws JSONException;

    /**
     * 接口返回数据原始数据
     */
    protected abstract void parseJsonResult(String json);

    /**
     * Result of the latest parseData. It is null until a non-empty response has been parsed and is
     * not reset between calls.
     */
    private JsonDataFormats data;

    @Override
    public void parseData(String json) {
        try {
            LogUtils.i("dev 0803 链接："+getUrl());
            // Logging getParam() builds a new RequestParams, so getJsonParam and addEncryptParam
            // run once more here.
            LogUtils.i("dev 0803 访问参数getParam()："+getParam());
            LogUtils.i("dev 0803 链接访问得到数据："+json);
            LogUtils.i("dev 0803 查看数据-----------------------------------------------------：");
            if (json != null && !json.toString().equals("")) {
                try {
                    data = gson.fromJson(json.toString(), JsonDataFormats.class);

                    //是否需要校验
                    if (ApiDecryptModel.isNeedDecrypt(context, this.getUrl())) {
                        // The flag is set to valid first, so it stays true unless
                        // validateServiceData rejects the raw text.
                        data.setServiceValidateSuccess(true);
                        //[1]校验是否是从服务器端返回的数据
                        //[2]修改校验失败属性值
                        if (!ApiDecryptModel.validateServiceData(data, json)) {
                            data.setServiceValidateSuccess(false);
                            data.setFailStatus();
                            // Returning here skips parseJsonResult, so a rejected response never
                            // reaches the subclass.
                            return;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (data == null) {
                        // If Gson threw before data was assigned, an empty instance is built from
                        // {} so the failure flags can still be recorded. If the check itself
                        // threw, data already exists and the parsing below still goes ahead.
                        data = gson.fromJson("{}", JsonDataFormats.class);
                    }
                    data.setServiceValidateSuccess(false);
                    data.setStatusMsg("数据解析异常");
                    data.setFailStatus();
                }
            }
            if (data != null) {
                LogUtils.i("dev 0803 JsonDataFormats:" + data.toString());
                // The whole response is parsed again as a JSONObject. If it has no result member,
                // getString throws and the outer catch skips parseJsonResult.
                JSONObject result = new JSONObject(json.toString());
                LogUtils.i("dev 0803 解析result："+result.getString("result"));
                parseJsonResult(result.getString("result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void commonUpdateUI(boolean isSuccess) {
        super.commonUpdateUI(isSuccess);
        // The toast appears only when three things hold: the HTTP request succeeded, the URL needs
        // checking, and parseData recorded a failed check.
        if (isSuccess && ApiDecryptModel.isNeedDecrypt(context, this.getUrl())) {
            if (data != null && !data.isServiceValidateSuccess()) {
                ToastUtil.showToast("非法操作.");
            }
        }
    }


    /**
     * 接口是否请求成功
     */
    public boolean isSuccessCode() {
        return getStatusCode() == JsonDataFormats.successStatusCode;
    }
    public int getStatusCode(){
        // -1 means no response data exists, so isSuccessCode is false in that case unless
        // successStatusCode is itself -1.
        return data == null ? -1 : data.getStatusCode();
    }

    /**
     * 接口提示信息
     */
    public String getStatusMsg() {
        return data == null ? null : data.getStatusMsg();
    }

}
