/*
 * Stand-in for Android-PickerView's com.contrarywind.interfaces.IPickerViewData: an item that gives the text a
 * picker wheel shows for it (items that don't implement it are shown by toString()).
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
