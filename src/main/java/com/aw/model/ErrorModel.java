package com.aw.model;

/** The error handed to IResponseCallback.onFailure. */
public class ErrorModel {
}
