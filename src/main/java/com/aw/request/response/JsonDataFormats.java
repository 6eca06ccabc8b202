/*
 * Holds the common status envelope of an API reply: a status code, a message, a sign and a
 * timestamp, plus a local flag for whether the reply passed signature checking. isSuccessCode
 * compares the code with 200, and setFailStatus forces it to 400. validateServiceData in
 * ApiDecryptModel reads getSign and getTimestamp from this object.
 */
package com.aw.request.response;

public class JsonDataFormats {
    public static final int successStatusCode = 200;
    public static final int failStatusCode = 400;
    /**
     * 错误码
     */

    private int statusCode;
    /**
     * 提示信息
     */
    private String statusMsg;
    /**
     * 字符串
     */
    private String sign;

    private String timestamp;

    /**
     * Starts true, so a reply counts as validated until setServiceValidateSuccess(false) is
     * called.
     */
    private boolean serviceValidateSuccess = true;

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }


    public void setFailStatus() {
        this.statusCode = failStatusCode;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }


    public boolean isServiceValidateSuccess() {
        return serviceValidateSuccess;
    }

    public void setServiceValidateSuccess(boolean serviceValidateSuccess) {
        this.serviceValidateSuccess = serviceValidateSuccess;
    }

    /**
     * 是否请求成功
     *
     * @return
     */
    public boolean isSuccessCode() {
        return successStatusCode == getStatusCode();
    }

    @Override
    public String toString() {
        return "JsonDataFormats{" +
                "statusCode=" + statusCode +
                ", statusMsg='" + statusMsg + '\'' +
                ", sign='" + sign + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
