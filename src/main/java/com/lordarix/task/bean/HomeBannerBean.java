/*
 * Banner reply read through getters; each entry carries one image.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Response wrapper for the home banner images.
 */
public class HomeBannerBean {

    private String code;
    /**
     * The list keeps the order in which the server sent the banners.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Image URL.
         */
        private String banner;

        public String getBanner() {
            return banner;
        }
    }
}
