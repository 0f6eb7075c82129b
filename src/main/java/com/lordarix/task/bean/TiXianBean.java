/*
 * Carries a code and a plain list of notice strings, with no structure per line.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * The home notice lines (recent withdrawals and the like), one string each.
 */
public class TiXianBean {

    private String code;
    private List<String> data;

    public String getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
