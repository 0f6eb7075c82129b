/*
 * Customer-service reply, read through getters; each entry pairs a contact kind with its value.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Customer service contacts plus the header image (customerImg, top level).
 */
public class CustomerBean {

    private String code;
    private String customerImg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getCustomerImg() {
        return customerImg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 1 WeChat, 2 QQ, 3 telephone.
         */
        private int type;
        /**
         * The meaning depends on type: a WeChat id for 1, a QQ number for 2 and a phone number for
         * 3.
         */
        private String content;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
