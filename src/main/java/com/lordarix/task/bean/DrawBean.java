/*
 * Read-only result of one draw request.
 */
package com.lordarix.task.bean;

/**
 * Result of one lottery draw. index is the one-based winning cell, at the top level.
 */
public class DrawBean {

    private String code;
    private String message;
    /**
     * One-based, so a zero-based array needs index - 1: index 3 is element 2.
     */
    private int index;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getIndex() {
        return index;
    }
}
