/*
 * Holds the response code and the signed-in user's profile and balances: identity, team name,
 * invitation code, membership, real-name state, withdrawable and frozen commission, payout
 * account, coins, integral and lottery coins. Every value is read-only and comes straight from the
 * parsed response, and numeric fields read 0 when absent.
 */
package com.lordarix.task.bean;

/**
 * The signed-in user's record.
 */
public class UserInfoBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private long userId;
        private String nick;
        private String head;
        private String phone;
        private String userTeamName;
        private String invitationCode;
        /**
         * 1 is a member; vipTime is then the expiry shown to the user.
         */
        private int vipStatus;
        private String vipTime;
        /**
         * 0 not verified by real name, anything else verified.
         */
        private int realNameType;
        /**
         * Withdrawable commission in yuan.
         */
        private double commission;
        /**
         * Kept apart from commission, and this class never adds the two together.
         */
        private double freezeCommission;
        /**
         * Payout account details, which are null when the response leaves them out.
         */
        private String alipayAccountNumber;
        private String alipayName;
        /**
         * The bonus coin balance as a double, for example 12.5. DevideMoneyActivity passes it to
         * AppUtils.format1 for display.
         */
        private double bonusCoin;
        /**
         * 0 when the coin spending mode is not opened.
         */
        private int bonusType;
        /**
         * An int, unlike the other balances, which are doubles.
         */
        private int integral;
        private double lotteryCoin;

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

        public String getUserTeamName() {
            return userTeamName;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        /**
         * Compare it with 1. Any other value, including the 0 of a missing field, means the user
         * is not a member.
         */
        public int getVipStatus() {
            return vipStatus;
        }

        public String getVipTime() {
            return vipTime;
        }

        public int getRealNameType() {
            return realNameType;
        }

        public double getCommission() {
            return commission;
        }

        public double getFreezeCommission() {
            return freezeCommission;
        }

        public String getAlipayAccountNumber() {
            return alipayAccountNumber;
        }

        public String getAlipayName() {
            return alipayName;
        }

        public double getBonusCoin() {
            return bonusCoin;
        }

        public int getBonusType() {
            return bonusType;
        }

        public int getIntegral() {
            return integral;
        }

        public double getLotteryCoin() {
            return lotteryCoin;
        }
    }
}
