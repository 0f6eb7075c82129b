/*
 * Holds the address list response, which is read through getters only; the one writable value is
 * DataBean's check flag, which marks the chosen address on the client.
 */
package com.lordarix.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the user's shipping addresses. code "-1" means the user has none yet;
 * message then says so.
 */
public class AddressBean {

    /**
     * Kept as text, so "-1" is matched as a string and not as a number.
     */
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One shipping address. Serializable because it travels as the Intent extra "data".
     */
    public static class DataBean implements Serializable {

        /**
         * Server id of the address; it identifies which address a later call refers to.
         */
        private String userShippingAddressId;
        private String name;
        private String phone;
        private String address;
        private String details;
        /**
         * Client-only selection flag; not part of the payload, false until setCheck is called.
         */
        private boolean check;

        public String getUserShippingAddressId() {
            return userShippingAddressId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getDetails() {
            return details;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Only the client changes this. Setting it on one entry does not clear the others, so a
         * caller that keeps a single choice has to reset the rest itself.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
