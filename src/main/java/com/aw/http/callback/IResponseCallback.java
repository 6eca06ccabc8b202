/*
 * Declares a generic request lifecycle: a start, optional progress through the no-op onLoading,
 * then either a typed result or an ErrorModel.
 */
package com.aw.http.callback;

import com.aw.model.ErrorModel;

public abstract class IResponseCallback<T> {

	/**
	 * 
	 * 调用开始
	 */
	public abstract void onStart();

	public void onLoading(long total, long current, boolean isUploading) {
	}

	/**
	 * 
	 * 调用成功时候使用
	 * 
	 * @param result
	 */
	public abstract void onSuccess(T result);

	/**
	 * 
	 * @param error
	 *            错误信息
	 */
	public abstract void onFailure(ErrorModel error);

}
