package com.aw.bean;

import java.io.Serializable;

/** The status of a reply envelope, for the beans that Gson fills from the whole body. */
public class ResponseBaseBean implements Serializable {

    private int statusCode;
    private String statusMsg;
}
