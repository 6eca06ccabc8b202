/*
 * A one-method callback that hands a single string back to the caller.
 */
package com.aw.constants;

/**
 * 回传一个字符串值
 */
public interface ValueCallback {
    void onValue(String value);
}
