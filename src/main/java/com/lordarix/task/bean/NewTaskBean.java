/*
 * Wraps a code, a message and one DataBean whose seven int fields are stored and returned
 * unchanged through getters and setters. Nothing here checks ranges or links the fields to each
 * other, so any int, negatives included, is accepted. A bean built without calling setData returns
 * null from getData, while the nested ints start at 0.
 */
package com.lordarix.task.bean;

public class NewTaskBean {

    private String code;
    /**
     * A single nested object, unlike the list in LotteryBean, so callers read it directly without
     * iterating.
     */
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Every field is a primitive int, so a value that was never set cannot be told apart from 0 by
     * reading this holder.
     */
    public static class DataBean {

        private int goldRushType;
        private int startingMissionStatus;
        private int completeTaskStatus;
        private int inviteFriendsToRegisterStatus;
        /**
         * Held as a count separate from completeTaskStatus; setting one leaves the other
         * untouched.
         */
        private int completeTaskNumber;
        private int sharePosterStatus;
        /**
         * Stored as given; no code here advances or resets it.
         */
        private int signInDay;

        public int getGoldRushType() {
            return goldRushType;
        }

        public void setGoldRushType(int goldRushType) {
            this.goldRushType = goldRushType;
        }

        public int getCompleteTaskNumber() {
            return completeTaskNumber;
        }

        public void setCompleteTaskNumber(int completeTaskNumber) {
            this.completeTaskNumber = completeTaskNumber;
        }

        public int getInviteFriendsToRegisterStatus() {
            return inviteFriendsToRegisterStatus;
        }

        public void setInviteFriendsToRegisterStatus(int inviteFriendsToRegisterStatus) {
            this.inviteFriendsToRegisterStatus = inviteFriendsToRegisterStatus;
        }

        public int getCompleteTaskStatus() {
            return completeTaskStatus;
        }

        public void setCompleteTaskStatus(int completeTaskStatus) {
            this.completeTaskStatus = completeTaskStatus;
        }

        public int getSharePosterStatus() {
            return sharePosterStatus;
        }

        public void setSharePosterStatus(int sharePosterStatus) {
            this.sharePosterStatus = sharePosterStatus;
        }

        public int getStartingMissionStatus() {
            return startingMissionStatus;
        }

        public void setStartingMissionStatus(int startingMissionStatus) {
            this.startingMissionStatus = startingMissionStatus;
        }

        public int getSignInDay() {
            return signInDay;
        }

        public void setSignInDay(int signInDay) {
            this.signInDay = signInDay;
        }
    }
}
