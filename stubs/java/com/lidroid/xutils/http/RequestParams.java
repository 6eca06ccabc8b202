// Stands in for xUtils 2's com.lidroid.xutils.http.RequestParams: a request body (an entity or form parameters) and
// its content type.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    String contentType;
    private HttpEntity bodyEntity;
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void addBodyParameter(List<NameValuePair> nameValuePairs) {
        bodyParams.addAll(nameValuePairs);
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    /** The body entity if one was set, else the body parameters form-encoded in UTF-8, else null. */
    HttpEntity getEntity() throws UnsupportedEncodingException {
        if (bodyEntity != null || bodyParams.isEmpty()) {
            return bodyEntity;
        }
        return new UrlEncodedFormEntity(bodyParams, "UTF-8");
    }
}
