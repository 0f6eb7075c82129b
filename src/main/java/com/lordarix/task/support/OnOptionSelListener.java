/*
 * A single-method callback with the same three-int shape as OnCitySelectListener.
 */
package com.lordarix.task.support;

/**
 * Receives the wheel indexes picked in the option picker, one per column.
 */
public interface OnOptionSelListener {
    void onOptionSel(int options1, int options2, int options3);
}
