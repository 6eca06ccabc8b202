// Stands in for xUtils 2's com.lidroid.xutils.exception.HttpException: the error a failed request reports.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException() {
    }

    public HttpException(String detail) {
        super(detail);
    }

    public HttpException(String detail, Throwable cause) {
        super(detail, cause);
    }
}
