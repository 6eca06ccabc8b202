// Stands in for xUtils 2's com.lidroid.xutils.http.client.multipart.HttpMultipartMode (after httpmime's).
package com.lidroid.xutils.http.client.multipart;

public enum HttpMultipartMode { BROWSER_COMPATIBLE }
