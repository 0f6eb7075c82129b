/*
 * One page of exchange orders, each naming the goods, the points paid, the shipping state and the
 * images.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Response wrapper for one page of the user's points-mall exchange orders.
 */
public class ExchangeOrderBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Id of this order, separate from the goods' pointsMallId.
         */
        private String userPointsMallId;
        private String title;
        /**
         * Points spent, a whole number.
         */
        private int integral;
        /**
         * 0 awaiting shipment, 1 shipped.
         */
        private int type;
        private String orderNumber;
        /**
         * Images of the goods, in the same shape as IntegalListBean.DataBean.img.
         */
        private List<String> img;

        public String getUserPointsMallId() {
            return userPointsMallId;
        }

        public String getTitle() {
            return title;
        }

        public int getIntegral() {
            return integral;
        }

        public int getType() {
            return type;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
