/*
 * Holds the review list for one task; each entry names the submitter and gives the time of the
 * submission.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Response wrapper for the submissions of one task awaiting the publisher's review (bids or
 * finished work).
 */
public class AuditInviteBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Id of this user's submission, not of the task; it identifies which entry a review acts
         * on.
         */
        private String userTaskId;
        private String nick;
        private String head;
        /**
         * Submission time, as the server's text.
         */
        private String createTime;

        public String getUserTaskId() {
            return userTaskId;
        }

        public String getNick() {
            return nick;
        }

        public String getHead() {
            return head;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
