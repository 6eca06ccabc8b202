/*
 * Reads the JSON body of an xUtils response and pulls out its statusCode or statusMsg string.
 */
package com.aw.util;

import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseUtils {

    /**
     * 请求是否成功
     *
     * @param responseInfo
     * @return true to success
     */
    public static boolean hasGetData(ResponseInfo<Object> responseInfo) {
        // Starts empty so that a body that fails to parse, or has no statusCode, yields false.
        String code = "";
        try {
            code = new JSONObject(responseInfo.result.toString()).getString("statusCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Compared as a string, so a body whose statusCode is the number 200 also passes, because
        // getString converts it.
        return code.equals("200");
    }
    
    public static String getStatusMsg(ResponseInfo<Object> responseInfo) {
    	// Returned unchanged when responseInfo is null or the body has no readable statusMsg.
    	String msg = "";
    	if(responseInfo != null){
	    	try {
	    		msg = new JSONObject(responseInfo.result.toString()).getString("statusMsg");
	    	} catch (JSONException e) {
	    		e.printStackTrace();
	    	}
    	}
    	return msg;
    }

}
