/*
 * Holds a code, a message and a DataBean that pairs one double total with a list of ListBean rows.
 * Values flow in only through setters and out through getters. No method derives, sums or
 * validates anything, so commissionAll is not computed from the rows and need not match any total
 * of them. Most row fields are typed Object, so the class accepts whatever runtime type is
 * assigned and leaves casting to the reader. Only userId is a primitive, and only head, nick and
 * createTime are Strings.
 */
package com.lordarix.task.bean;

import java.util.List;

public class TeamBean {

    /**
     * Null until setData runs, so getData().getList() on an unset bean throws a
     * NullPointerException.
     */
    private DataBean data;
    private String code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        /**
         * A stored value only: nothing in DataBean adds up the commission fields of the rows in
         * list to produce it.
         */
        private double commissionAll;
        /**
         * The reference is kept as passed to setList, so changes made through the caller's list
         * show here too; it is null when never set.
         */
        private List<ListBean> list;

        public double getCommissionAll() {
            return commissionAll;
        }

        public void setCommissionAll(double commissionAll) {
            this.commissionAll = commissionAll;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Apart from userId, head, nick and createTime, every field of a row is an Object. A
         * number, a string or null can therefore sit in the same field from one row to the next,
         * and readers must check the type before casting.
         */
        public static class ListBean {

            private String head;
            private Object userTaskId;
            private Object ban;
            private Object idCard;
            /**
             * inviteFriendsToRegisterStatus, startingMissionStatus and sharePosterStatus are
             * Object here but int in NewTaskBean.DataBean. Copying between the two beans therefore
             * needs a cast or a conversion, and a null here has no int counterpart.
             */
            private Object inviteFriendsToRegisterStatus;
            private Object startingMissionStatus;
            private Object sharePosterStatus;
            /**
             * Typed String, unlike the createTime field in LotteryBean's entries, which is an
             * Object.
             */
            private String createTime;
            private Object openId;
            private String nick;
            /**
             * A primitive int, so it starts at 0 and never holds null; a row whose id was never
             * set reads as 0.
             */
            private int userId;
            private Object vipStatus;
            private Object vipTime;
            /**
             * totalCommission, withdrawalCommission and commission are three independent Object
             * fields; no method keeps any relation between them or with commissionAll.
             */
            private Object totalCommission;
            private Object completeTaskNumber;
            private Object alipayName;
            private Object alipayAccountNumber;
            private Object withdrawalCommission;
            /**
             * signInDay and completeTaskNumber are also int in NewTaskBean.DataBean but Object
             * here.
             */
            private Object signInDay;
            private Object integral;
            private Object phone;
            private Object completeTaskStatus;
            private Object idName;
            private Object commission;
            private Object realNameType;

            /**
             * The accessors follow a different order from the field declarations; each getter
             * returns its field untouched, and each setter overwrites it with no checks.
             */
            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * Returns the raw Object as stored, so a caller that needs text must check for null
             * and then cast or convert it.
             */
            public Object getPhone() {
                return phone;
            }

            public void setPhone(Object phone) {
                this.phone = phone;
            }

            public Object getOpenId() {
                return openId;
            }

            public void setOpenId(Object openId) {
                this.openId = openId;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public Object getIntegral() {
                return integral;
            }

            public void setIntegral(Object integral) {
                this.integral = integral;
            }

            public Object getVipStatus() {
                return vipStatus;
            }

            public void setVipStatus(Object vipStatus) {
                this.vipStatus = vipStatus;
            }

            public Object getVipTime() {
                return vipTime;
            }

            public void setVipTime(Object vipTime) {
                this.vipTime = vipTime;
            }

            public Object getSignInDay() {
                return signInDay;
            }

            public void setSignInDay(Object signInDay) {
                this.signInDay = signInDay;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getSharePosterStatus() {
                return sharePosterStatus;
            }

            public void setSharePosterStatus(Object sharePosterStatus) {
                this.sharePosterStatus = sharePosterStatus;
            }

            public Object getInviteFriendsToRegisterStatus() {
                return inviteFriendsToRegisterStatus;
            }

            public void setInviteFriendsToRegisterStatus(Object inviteFriendsToRegisterStatus) {
                this.inviteFriendsToRegisterStatus = inviteFriendsToRegisterStatus;
            }

            public Object getStartingMissionStatus() {
                return startingMissionStatus;
            }

            public void setStartingMissionStatus(Object startingMissionStatus) {
                this.startingMissionStatus = startingMissionStatus;
            }

            public Object getCompleteTaskStatus() {
                return completeTaskStatus;
            }

            public void setCompleteTaskStatus(Object completeTaskStatus) {
                this.completeTaskStatus = completeTaskStatus;
            }

            public Object getAlipayName() {
                return alipayName;
            }

            public void setAlipayName(Object alipayName) {
                this.alipayName = alipayName;
            }

            public Object getAlipayAccountNumber() {
                return alipayAccountNumber;
            }

            public void setAlipayAccountNumber(Object alipayAccountNumber) {
                this.alipayAccountNumber = alipayAccountNumber;
            }

            public Object getCommission() {
                return commission;
            }

            public void setCommission(Object commission) {
                this.commission = commission;
            }

            public Object getTotalCommission() {
                return totalCommission;
            }

            public void setTotalCommission(Object totalCommission) {
                this.totalCommission = totalCommission;
            }

            public Object getWithdrawalCommission() {
                return withdrawalCommission;
            }

            public void setWithdrawalCommission(Object withdrawalCommission) {
                this.withdrawalCommission = withdrawalCommission;
            }

            public Object getRealNameType() {
                return realNameType;
            }

            public void setRealNameType(Object realNameType) {
                this.realNameType = realNameType;
            }

            public Object getIdCard() {
                return idCard;
            }

            public void setIdCard(Object idCard) {
                this.idCard = idCard;
            }

            public Object getIdName() {
                return idName;
            }

            public void setIdName(Object idName) {
                this.idName = idName;
            }

            /**
             * Stored as an Object like the other flags; nothing in this class reads it or changes
             * behaviour because of it.
             */
            public Object getBan() {
                return ban;
            }

            public void setBan(Object ban) {
                this.ban = ban;
            }

            public Object getCompleteTaskNumber() {
                return completeTaskNumber;
            }

            public void setCompleteTaskNumber(Object completeTaskNumber) {
                this.completeTaskNumber = completeTaskNumber;
            }

            /**
             * The last accessor pair; like the rest, it neither copies nor converts the value.
             */
            public Object getUserTaskId() {
                return userTaskId;
            }

            public void setUserTaskId(Object userTaskId) {
                this.userTaskId = userTaskId;
            }
        }
    }
}
