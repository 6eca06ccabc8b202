package com.aw.net.callback;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.aw.application.Awu;
import com.aw.request.response.JsonDataFormats;
import com.aw.request.util.ApiDecryptModel;
import com.aw.util.JsonResponseUtils;
import com.aw.util.ToastUtil;
import com.aw.util.RequestHelper;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public abstract class ApiCallback<T> extends RequestCallBack<T> {

	String url;
	String json;
	private Context context;
	private Dialog progressDialog;
	private boolean showNetworkToast = true;
	protected final String timestampKey = "timestamp";

	public abstract void onSuccess(com.lidroid.xutils.http.ResponseInfo<T> re);

	public abstract void onFailure(HttpException e, String message);

	public ApiCallback setUrl(String url) {
		this.url = url;
		return this;
	}

	@Override
	public void onStart() {
		if (!RequestHelper.isNetworkAvailable(Awu.getInstance())) {
			if (showNetworkToast) {
				Toast.makeText(Awu.getInstance(), "网络未连接，请检查网络设置",
						Toast.LENGTH_SHORT).show();
			}
		} else {

			if (context != null && progressDialog != null) {
				progressDialog.show();
			}
			super.onStart();
		}

	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		super.onLoading(total, current, isUploading);
	}

	@Override
	public void onCancelled() {
		super.onCancelled();

		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void b(HttpException e, String message) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		if (!RequestHelper.isNetworkAvailable(Awu.getInstance())) {
			message = "没有网络连接";
		}
		LogUtils.e(message);
		onFailure(e, message);
	}

	@Override
	public void b(com.lidroid.xutils.http.ResponseInfo<T> re) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		LogUtils.i("wq 0802老的Http工具 url：" + url);
		LogUtils.i("wq 0802老的Http工具 json：" + this.json);
		LogUtils.i("wq 0802老的Http工具 接收到的消息responseInfo.result.toString()：" + re.result);
		if (re.result.toString().contains("kuaidi100") || re.result.toString().contains("comurl")) {
			onSuccess(re);
		} else {
			try {
				JsonDataFormats response = new Gson().fromJson(re.result.toString(), JsonDataFormats.class);
				if (ApiDecryptModel.isNeedDecrypt(context, url) && response != null && response.isSuccessCode()) {
					boolean isValidateSuccess = ApiDecryptModel.validateServiceData(response, re.result.toString());
					LogUtils.i("wq 0925 验证服务端参数：" + isValidateSuccess);
					if (!isValidateSuccess) {
						ToastUtil.showToast( "验证服务器失败");
						b(new HttpException(), "验证服务器失败");
						return;
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				b(new HttpException(), "解析数据失败1");
				return;
			}

			if (TextUtils.isEmpty((String) re.result)) {
				onSuccess(re);
			} else {
				if (!JsonResponseUtils.isStatusOk(re)) {
					b(new HttpException(), JsonResponseUtils.getResponseMessage(re));
				} else {
					onSuccess(re);
				}
			}
		}

	}

	public void setJson(String json) {
		this.json = json;
	}
}
