/*
 * Pairs a response code with a string list. A caller matches the nth entry to the nth file it
 * sent.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * File upload response: data holds one URL (or file id) per uploaded file, in upload order.
 */
public class UploadFileBean {

    private String code;
    private List<String> data;

    public String getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
