/*
 * Carries a code and the list of task types, each made of an id, a name and an icon address.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Response wrapper for the task types.
 */
public class TaskTypeBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One task type. The home tabs also build their own entries ("全部", "更多") with the no-arg
     * constructor and the setters.
     */
    public static class DataBean {

        private String taskTypeId;
        private String name;
        /**
         * Icon URL.
         */
        private String img;

        /**
         * Needed so the home tabs can build entries that did not come from the server. Because img
         * has no setter, those built entries keep img null.
         */
        public DataBean() {
        }

        public String getTaskTypeId() {
            return taskTypeId;
        }

        public void setTaskTypeId(String taskTypeId) {
            this.taskTypeId = taskTypeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }
    }
}
