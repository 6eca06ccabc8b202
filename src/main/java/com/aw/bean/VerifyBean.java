/*
 * Wraps one Result whose only field is a content string, null until filled.
 */
package com.aw.bean;

public class VerifyBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
