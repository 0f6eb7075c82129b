/*
 * Stand-in for SecVerify's own progress dialog (com.mob.secverify, not rebuilt here). The stand-in
 * shows none, so there is nothing to dismiss.
 */
package com.mob.secverify.ui.component;

public final class CommonProgressDialog {

    private CommonProgressDialog() {
    }

    public static void dismissProgressDialog() {
    }
}
