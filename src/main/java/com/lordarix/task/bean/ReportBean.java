/*
 * Holds a list of report entries, each with the reason given and a creation time as a string.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Response wrapper for one page of the user's reports. Callers read data without checking code.
 */
public class ReportBean {

    private List<DataBean> data;

    /**
     * Returns null when the response carries no data list, since nothing here gives it a default.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String reasonForReporting;
        private String createTime;

        public String getReasonForReporting() {
            return reasonForReporting;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
