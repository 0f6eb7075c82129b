/*
 * Stand-in for SecVerify's VerifyException (com.mob.secverify, not rebuilt here): why pre-verifying
 * or one-tap sign-in failed, with a code. The codes are the stand-in's own.
 */
package com.mob.secverify.exception;

public class VerifyException extends Exception {
    /** SecVerify.init(Context) was not called, so the device can't be asked for its number. */
    public static final int CODE_NOT_INITIALIZED = 1;
    /** The device has no phone number (no SIM, or it doesn't tell), or may not be asked for it. */
    public static final int CODE_NO_PHONE_NUMBER = 2;

    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public VerifyException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
