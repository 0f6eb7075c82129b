/*
 * One page of task cards. Each card combines the task's id, its type, its reward and counts, and
 * two flags, one for the mode and one for special tasks.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Response wrapper for a page of task cards (home list, recommendations, search, favourites).
 * Callers read data without checking code.
 */
public class HomeTaskBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Server id of the task.
         */
        private String taskId;
        private String title;
        /**
         * Task type id, the same values as TaskTypeBean.DataBean.taskTypeId.
         */
        private String type;
        /**
         * Task type name.
         */
        private String name;
        private String head;
        /**
         * Reward per task, as a double.
         */
        private double price;
        /**
         * Places still open.
         */
        private int remainingNumber;
        /**
         * Places already completed.
         */
        private int completeNumber;
        /**
         * 1 is bidding mode, anything else piecework.
         */
        private int modeType;
        /**
         * "1" marks a special task. Must not be null where it is read.
         */
        private String specialTask;

        public String getTaskId() {
            return taskId;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }

        public double getPrice() {
            return price;
        }

        public int getRemainingNumber() {
            return remainingNumber;
        }

        public int getCompleteNumber() {
            return completeNumber;
        }

        /**
         * Compared as an int, so bidding is modeType == 1; every other value, including the
         * default 0 when the key is absent, counts as piecework.
         */
        public int getModeType() {
            return modeType;
        }

        /**
         * Returned as parsed; an absent key leaves it null.
         */
        public String getSpecialTask() {
            return specialTask;
        }
    }
}
