/*
 * Single-method callback that hands a string result back to the caller.
 */
package com.aw.util;

public interface StringCallback {
    void onResult(String result);
}
