/*
 * Handles a family-list request for MyFragment. Success caches the raw result under familyListKey,
 * sets firstInMyPersonKey to false and hands the string to ignoreResult. Failure acts only when
 * the message equals one specific empty-data message.
 */
package com.aw.fragment;

import com.aw.constants.SessionKeys;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class MyFragmentLoginFailureCallback extends ApiCallback<Object> {
    final MyFragment fragment;

    MyFragmentLoginFailureCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> objectd) {
        System.out.println(objectd);
        SharedPrefs.putString(fragment.context,SessionKeys.familyListKey,
         objectd.result.toString());
        SharedPrefs.putBoolean(fragment.context,SessionKeys.firstInMyPersonKey, false);
        fragment.ignoreResult(objectd.result.toString());
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // For that message, it caches a placeholder JSON with statusCode 400, the same message and
        // an empty result array, so later reads of familyListKey find a parsable empty list.
        if(s.equals("数据为空！"))
            SharedPrefs.putString(fragment.context,SessionKeys.familyListKey,"{\n" +
        "  \"statusCode\": 400,\n" +
        "  \"statusMsg\": \"数据为空！"+"\",\n" +
        "  \"result\": []\n" +
        "}");
    }
}
