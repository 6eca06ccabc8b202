/*
 * Network callback that hands a successful response to the community fragment's banner parser;
 * failures are dropped with no retry or message.
 */
package com.aw.fragment;

import com.aw.net.callback.ApiCallback;
import com.lidroid.xutils.exception.HttpException;

class CommunityLoadCallback extends ApiCallback<Object> {
    final CommunityFragment owner;
    CommunityLoadCallback(CommunityFragment communityFragment) {
        owner = communityFragment;
    }
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<Object> response) {
        owner.parseBannerResponse(response);
    }

    public void onFailure(HttpException arg0, String arg1) {
    }
}
