/*
 * Receives the outcome of an API call: the response text on success, or the error text on failure.
 */
package com.aw.request.interfaces;

/*
 * 进行api接口请求，成功和失败回调回主线程
 */
public interface ApiRequestCallback {

    void success(String line);

    void fail(String error);
}
