/*
 * Holds one task's full detail as parsed from a response: who published it, its mode, counts,
 * commissions, deadline and link, and an ordered list of steps with example and worker images.
 * Only StepsBean has a setter, so a screen can attach a locally picked screenshot to a step while
 * every other field stays as the server sent it.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Task detail response, shared by the task, submission and review screens.
 */
public class TaskInfoBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * taskId is a string here while userId is a long, so ids are not one uniform type across
         * this response.
         */
        private String taskId;
        private String title;
        /**
         * Task type id (as TaskTypeBean.DataBean.taskTypeId); taskTypeName is its display name.
         */
        private String type;
        private String taskTypeName;
        /**
         * The publisher's id, compared with the signed-in user's stored "userId".
         */
        private long userId;
        private String nick;
        private String head;
        private String phone;
        /**
         * 1 when the publisher is verified by real name.
         */
        private int realNameType;
        /**
         * 1 is bidding mode, anything else piecework.
         */
        private int modeType;
        /**
         * 0 not in the user's favourites, 1 in them.
         */
        private int favoritesType;
        /**
         * Places in total; the screens show number - remainingAmount as "剩余".
         */
        private int number;
        /**
         * Used together with number. For example, with number 100 and remainingAmount 30, the
         * screens show 70.
         */
        private int remainingAmount;
        private int completeNumber;
        /**
         * Kept as text; no unit or parsing is applied here.
         */
        private String reviewCycle;
        private String endTime;
        private String link;
        /**
         * The text data the worker submitted (review screen).
         */
        private String digital;
        /**
         * Both commissions arrive together, and this class does not choose between them.
         */
        private double ordinaryUserCommission;
        private double memberUserCommission;
        /**
         * Holds the steps in the order the response lists them. It is null when the payload
         * carries none.
         */
        private List<StepsBean> steps;

        public String getTaskId() {
            return taskId;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getTaskTypeName() {
            return taskTypeName;
        }

        /**
         * Returned as a long, so the stored id it is compared with has to be brought to the same
         * numeric form first.
         */
        public long getUserId() {
            return userId;
        }

        public String getNick() {
            return nick;
        }

        public String getHead() {
            return head;
        }

        public String getPhone() {
            return phone;
        }

        public int getRealNameType() {
            return realNameType;
        }

        public int getModeType() {
            return modeType;
        }

        public int getFavoritesType() {
            return favoritesType;
        }

        public int getNumber() {
            return number;
        }

        public int getRemainingAmount() {
            return remainingAmount;
        }

        public int getCompleteNumber() {
            return completeNumber;
        }

        public String getReviewCycle() {
            return reviewCycle;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLink() {
            return link;
        }

        public String getDigital() {
            return digital;
        }

        public double getOrdinaryUserCommission() {
            return ordinaryUserCommission;
        }

        public double getMemberUserCommission() {
            return memberUserCommission;
        }

        public List<StepsBean> getSteps() {
            return steps;
        }

        /**
         * One step of the task. content may be the text "null" for a step without text.
         */
        public static class StepsBean {

            /**
             * 1 is an illustrated instruction, anything else a screenshot to collect.
             */
            private int type;
            private String content;
            /**
             * The publisher's example image.
             */
            private String img;
            /**
             * The worker's screenshot: a URL from the server, or a local path once picked.
             */
            private String userImg;

            /**
             * These codes differ from StepBean.type, where 0 is the illustrated instruction, so a
             * value has to be translated, not copied, between the two classes.
             */
            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getImg() {
                return img;
            }

            public String getUserImg() {
                return userImg;
            }

            /**
             * Overwrites whatever value came from the server. The old value is not kept anywhere
             * in this class.
             */
            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }
        }
    }
}
