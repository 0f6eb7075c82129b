/*
 * Stand-in for SecVerify's authorization page adapter (com.mob.secverify, not rebuilt here): the
 * base class of the app's adapter.DialogAdapter, set with SecVerify.setAdapterClass. SecVerify makes
 * one (public no-arg constructor) for each page: onCreate when the page opens, onDestroy when it
 * closes. The stand-in's page has no views to restyle.
 */
package com.mob.secverify.ui;

public abstract class AuthorizeAdapter {

    public void onCreate() {
    }

    public void onDestroy() {
    }
}
