/*
 * Stand-in for SecVerify's VerifyCallback (com.mob.secverify, not rebuilt here): how a one-tap
 * sign-in (SecVerify.verify) ended. Called on the main thread. The stand-in's page has no "other
 * login" or cancel button, so it calls only onComplete and onFailure.
 */
package com.mob.secverify;

import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;

public interface VerifyCallback {
    void onOtherLogin();

    void onUserCanceled();

    void onComplete(VerifyResult data);

    void onFailure(VerifyException e);
}
