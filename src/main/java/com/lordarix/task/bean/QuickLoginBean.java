/*
 * Holds the code, the session token and a nested profile block of a sign-in response. Whether
 * token or data is meaningful depends on code.
 */
package com.lordarix.task.bean;

/**
 * WeChat sign-in response. Code "1" signs in with token; code "2" means the WeChat account has no
 * phone yet, and data carries the WeChat profile for binding one.
 */
public class QuickLoginBean {

    private String code;
    private String token;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String openId;
        private String nickname;
        /**
         * The field keeps the lowercase spelling of its JSON key, because the parser matches field
         * names to keys.
         */
        private String headimgurl;

        public String getOpenId() {
            return openId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
