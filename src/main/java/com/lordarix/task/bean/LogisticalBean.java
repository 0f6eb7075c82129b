/*
 * Two levels are named data: the outer DataBeanX is the parcel and the inner DataBean list holds
 * its tracking events.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Parcel tracking response: data holds the tracking number (nu) and its own data list of
 * tracking events, newest first.
 */
public class LogisticalBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Tracking number.
         */
        private String nu;
        private List<DataBean> data;

        public String getNu() {
            return nu;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * Text of one tracking event; time is kept as the server's text.
             */
            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
