/*
 * Holds one page of task rows that serve two lists. Rows for published tasks use the review,
 * hosting and end flags, and rows for tasks being done use taskStatus, status and
 * secondInstanceType. Every status flag is a string, so a screen tells states apart by comparing
 * text such as "0" or "1".
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Response wrapper for one page of the user's published tasks or of the tasks the user is doing.
 * Callers read data without checking code.
 */
public class TaskManagerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One task row. The status fields are compared with equals, so the published tab needs
     * reviewType, hostingType and endType non-null, and the doing tab taskStatus, status and
     * secondInstanceType.
     */
    public static class DataBean {

        private String taskId;
        private String userTaskId;
        private String title;
        private String head;
        /**
         * A double copied as sent, with no rounding done here.
         */
        private double price;
        /**
         * 1 is bidding mode, anything else piecework.
         */
        private int modeType;
        private String endTime;
        /**
         * Published tasks: "1" pending review, "2" approved, anything else rejected.
         */
        private String reviewType;
        private String hostingType;
        /**
         * Published tasks: "0" still running.
         */
        private String endType;
        /**
         * Tasks being done: "0" to "5" (e.g. "2" rejected, "3" in progress).
         */
        private String taskStatus;
        /**
         * Bids: "0" waiting for the publisher, "1" accepted, anything else rejected.
         */
        private String status;
        /**
         * "0" while no second review has been asked for.
         */
        private String secondInstanceType;
        /**
         * Free text from the server. It is null when absent, since nothing here gives it a
         * default.
         */
        private String reason;

        public String getTaskId() {
            return taskId;
        }

        public String getUserTaskId() {
            return userTaskId;
        }

        public String getTitle() {
            return title;
        }

        public String getHead() {
            return head;
        }

        public double getPrice() {
            return price;
        }

        /**
         * Unlike the string status fields, the mode is an int, so it is compared with == and reads
         * 0 when missing.
         */
        public int getModeType() {
            return modeType;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * For example, reviewType "2" reads as approved, while "4" or an empty string falls to
         * rejected, as any unmatched value does.
         */
        public String getReviewType() {
            return reviewType;
        }

        public String getHostingType() {
            return hostingType;
        }

        public String getEndType() {
            return endType;
        }

        public String getTaskStatus() {
            return taskStatus;
        }

        public String getStatus() {
            return status;
        }

        public String getSecondInstanceType() {
            return secondInstanceType;
        }

        public String getReason() {
            return reason;
        }
    }
}
