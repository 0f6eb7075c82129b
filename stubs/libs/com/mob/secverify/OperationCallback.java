/*
 * Stand-in for SecVerify's OperationCallback (com.mob.secverify, a carrier one-tap sign-in service
 * that is not rebuilt here): how an operation such as preVerify ended. Called on the main thread.
 */
package com.mob.secverify;

import com.mob.secverify.exception.VerifyException;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(VerifyException e);
}
