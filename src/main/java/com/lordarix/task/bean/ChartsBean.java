/*
 * Maps the ranking response as it comes, with getters only; the two nested types keep the ranked
 * users apart from the caller's own figures.
 */
package com.lordarix.task.bean;

import java.util.List;

/**
 * Coin ranking response. Unlike most wrappers it has no data: the ranking is in list and the
 * caller's own entry in my.
 */
public class ChartsBean {

    /**
     * Kept as text and compared as a string.
     */
    private String code;
    private List<ListBean> list;
    private MyBean my;

    public String getCode() {
        return code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public MyBean getMy() {
        return my;
    }

    public static class ListBean {

        private String nick;
        private String head;
        /**
         * Coin total as a double, so it may carry a fractional part.
         */
        private double bonusCoin;

        public String getNick() {
            return nick;
        }

        public String getHead() {
            return head;
        }

        public double getBonusCoin() {
            return bonusCoin;
        }
    }

    /**
     * The caller's own rank (count; 0 or less means not ranked) and coin total.
     */
    public static class MyBean {

        /**
         * A positive count is the caller's place; for example, 3 means third place.
         */
        private int count;
        private double bonusCoin;

        public int getCount() {
            return count;
        }

        public double getBonusCoin() {
            return bonusCoin;
        }
    }
}
