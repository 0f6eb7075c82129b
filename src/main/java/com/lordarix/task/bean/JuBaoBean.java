/*
 * Report-reasons reply; each reason has an id and text, plus a tick that the client toggles.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Response wrapper for the reasons a user can tick when reporting a task.
 */
public class JuBaoBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Server id of the reason.
         */
        private String reportContentId;
        private String content;
        /**
         * Client-only tick; not part of the payload.
         */
        private boolean check;

        public String getReportContentId() {
            return reportContentId;
        }

        public String getContent() {
            return content;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Each entry has its own flag, so several reasons can be ticked at once; nothing here
         * clears the others.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
