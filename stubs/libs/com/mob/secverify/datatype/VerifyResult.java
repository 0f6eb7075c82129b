/*
 * Stand-in for SecVerify's VerifyResult (com.mob.secverify, not rebuilt here): what a one-tap
 * sign-in gives, to be posted to the app's server. In the stand-in the token is the device's own
 * phone number, which the API server stand-in's user/Login takes as the phone.
 */
package com.mob.secverify.datatype;

public class VerifyResult {
    private final String token;
    private final String opToken;
    private final String operator;

    public VerifyResult(String token, String opToken, String operator) {
        this.token = token;
        this.opToken = opToken;
        this.operator = operator;
    }

    public String getToken() {
        return token;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getOperator() {
        return operator;
    }
}
