/*
 * Turns connectivity broadcasts into an EventBus MessageEvent carrying "changeNetwork", so
 * subscribers can react to network changes without a receiver of their own.
 */
package com.lordarix.task.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lordarix.task.support.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered at run time for ConnectivityManager.CONNECTIVITY_ACTION; posts "changeNetwork" on
 * EventBus for every connectivity change, whether a network came or went. The broadcast is
 * sticky, so one event also follows right after registering.
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action, and a null intent, post nothing.
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            EventBus.getDefault().post(new MessageEvent("changeNetwork"));
        }
    }
}
