/*
 * Stand-in for Android-PickerView 4.1.x's com.bigkoo.pickerview.listener.CustomListener: called once with the
 * inflated custom picker layout, so the caller can wire its own buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
