/*
 * Feeds a two-level picker: each TimeBean's day is the label the picker shows through
 * getPickerViewText, and its mChids list holds CListBean children whose own day serves as their
 * label.
 */
package com.lordarix.task.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class TimeBean implements IPickerViewData {

    private String day;
    /**
     * Null until setmChids runs; the list reference is stored as given.
     */
    private List<CListBean> mChids;

    public TimeBean() {
    }

    @Override
    public String getPickerViewText() {
        return day;
    }

    public List<CListBean> getmChids() {
        return mChids;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setmChids(List<CListBean> mChids) {
        this.mChids = mChids;
    }

    public String getDay() {
        return day;
    }

    public static class CListBean implements com.contrarywind.interfaces.IPickerViewData {
        private String day;

        @Override
        public String getPickerViewText() {
            return day;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }

}
