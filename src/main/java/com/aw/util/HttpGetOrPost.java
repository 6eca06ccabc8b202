/*
 * Performs blocking HTTP POSTs with Apache HttpClient and returns the response body as a string,
 * or an empty string when a protocol or I/O error is caught. One method posts URL-encoded form
 * pairs, and another uploads one image file as multipart data under a field name chosen by type.
 * Each call builds its own DefaultHttpClient. On Android, calls must run off the main thread
 * because they block on the network.
 */
package com.aw.util;

import android.util.Log;

import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/** 
 * http请求帮助类
 */
public class HttpGetOrPost {
	
	public static String getHttpGet() {
		return "";
	}

	public static String getHttpPost(String Url, LinkedList<NameValuePair> params) throws UnsupportedEncodingException {	
		
		// Delegates with UTF-8 as the form encoding.
		return getHttpPost("text/html", "UTF-8", Url, params);
	}
		
	public static String getHttpPost(String ContentType, String Charset, String Url,
			LinkedList<NameValuePair> params) throws UnsupportedEncodingException {	
		String result = "";
		// A null list becomes empty, so an empty form is sent instead of failing.
		if (params == null)	params = new LinkedList<>();
		
		HttpPost request = new HttpPost(Url);
		
		Log.e("", "----Request Url = "+Url);
		
		// An unknown charset name throws UnsupportedEncodingException before any request is sent.
		request.setEntity(new UrlEncodedFormEntity(params, Charset));
		try {
			// Reads the entity once to print the encoded form; a UrlEncodedFormEntity is
			// repeatable, so the same body is still sent below.
			System.out.println(EntityUtils.toString(request.getEntity()));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		DefaultHttpClient client = new DefaultHttpClient();
		HttpResponse serverResponse;
		try {
			serverResponse = client.execute(request);
			// If either exception is caught, result keeps its initial empty string.
			result = EntityUtils.toString(serverResponse.getEntity());
			Log.i("HttpGetOrPost", result.toString());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}
	// 上传图片的url，图片文件路径，上传图片的类型（1:二手房；其他：租房）
	public static String getHttpImagePost(String Url,String filePath,int type) throws UnsupportedEncodingException {
		// This fixed boundary separates the parts of the multipart body.
		String BOUNDARY = "----WebKitFormBoundaryBeOEli5UBVXUoqD8"; // 表单
		String result = "";

		HttpPost request = new HttpPost(Url);
		MultipartEntity entity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE, BOUNDARY, null);
		File file = new File(filePath);
		// A missing file still sends the request, with an empty multipart body.
		if (file != null && file.exists()) {
			if(type==1){
				entity.addPart("secondhand_house_img", new FileBody(file)); // 二手房
			}else {
				entity.addPart("rent_house_img", new FileBody(file)); // 租房
			}
		}
		request.setEntity(entity);
		DefaultHttpClient client = new DefaultHttpClient();
		HttpResponse serverResponse;
		try {
			serverResponse = client.execute(request);
			HttpEntity mHttpEntity = serverResponse .getEntity();
			result = EntityUtils.toString(mHttpEntity);
			Log.i("HttpGetOrPost", result.toString());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

}
