/*
 * One page of goods in the points mall; each item carries its price in points, its shipping cost
 * and its images.
 */
package com.lordarix.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for one page of points-mall goods. Callers read data without checking code.
 */
public class IntegalListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One item of goods. Serializable because it travels as the Intent extra "data".
     */
    public static class DataBean implements Serializable {

        /**
         * Server id of the goods.
         */
        private String pointsMallId;
        private String title;
        /**
         * Price in points, a whole number.
         */
        private int integral;
        /**
         * Shipping cost in yuan, paid by Alipay/WeChat when the exchange needs it.
         */
        private double shipping;
        /**
         * Image list; the same shape appears in ExchangeOrderBean orders for these goods.
         */
        private List<String> img;

        public String getPointsMallId() {
            return pointsMallId;
        }

        public String getTitle() {
            return title;
        }

        public int getIntegral() {
            return integral;
        }

        public double getShipping() {
            return shipping;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
