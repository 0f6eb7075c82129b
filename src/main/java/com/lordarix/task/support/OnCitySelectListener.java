/*
 * A single-method callback that receives one int for each of the picker's three levels.
 */
package com.lordarix.task.support;

/**
 * Receives the province, city and district indexes picked in the city picker.
 */
public interface OnCitySelectListener {
    void onCitySelect(int options1, int options2, int options3);
}
