/*
 * Read-only holder for the generic reply that many calls share.
 */
package com.lordarix.task.bean;

/**
 * The plain response: code, message and a string data (an id, an order string, a count or
 * "true", depending on the call).
 */
public class CommonBean {

    private String code;
    private String message;
    /**
     * Untyped text; each caller parses it for its own call.
     */
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
