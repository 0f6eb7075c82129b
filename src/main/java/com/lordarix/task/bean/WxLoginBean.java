/*
 * Holds the code, the message, a plain string data field and the token of a sign-in response.
 * Which of token and data is used depends on code.
 */
package com.lordarix.task.bean;

/**
 * Sign-in response. Code "1" carries the session token; code "2" means the phone is new and data
 * carries the phone for the invitation-code step.
 */
public class WxLoginBean {

    private String code;
    private String message;
    private String data;
    private String token;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public String getToken() {
        return token;
    }
}
