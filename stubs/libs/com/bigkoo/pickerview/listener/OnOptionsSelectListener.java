/*
 * Stand-in for Android-PickerView 4.1.x's com.bigkoo.pickerview.listener.OnOptionsSelectListener: gets the
 * chosen index of each column (0 for a column not shown) when the choice is confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
