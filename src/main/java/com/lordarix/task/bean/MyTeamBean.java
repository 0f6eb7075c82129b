/*
 * Carries the code, the message and the optional team data of the user's team lookup. A screen
 * reads the name, slogan, picture and member count from data after checking that it is not null.
 */
package com.lordarix.task.bean;

/**
 * The user's own team (MyWarbandActivity). The data fields are named like the params
 * WarbandCreateActivity posts when it creates a team (userTeamName, userTeamSlogan, userTeamImg);
 * data is null when the user has no team.
 */
public class MyTeamBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userTeamName;
        private String userTeamSlogan;
        /**
         * Address of the team's background picture.
         */
        private String userTeamImg;
        /**
         * A primitive, so it reads 0 rather than null when the response leaves it out.
         */
        private int memberCount;

        public String getUserTeamName() {
            return userTeamName;
        }

        public String getUserTeamSlogan() {
            return userTeamSlogan;
        }

        public String getUserTeamImg() {
            return userTeamImg;
        }

        public int getMemberCount() {
            return memberCount;
        }
    }
}
