/*
 * Stand-in for Android-PickerView 4.1.x's com.bigkoo.pickerview.view.OptionsPickerView: one to three linked
 * wheel columns. The second column shows options2Items.get(first choice), the third
 * options3Items.get(first choice).get(second choice); turning a column starts the ones after it at their first
 * item. Items are shown by IPickerViewData.getPickerViewText(), others by toString().
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> mItems1;
    private List<List<T>> mItems2;
    private List<List<List<T>>> mItems3;
    private NumberPicker mColumn1;
    private NumberPicker mColumn2;
    private NumberPicker mColumn3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mItems1 = options1Items;
        mItems2 = options2Items;
        mItems3 = options3Items;
        mColumns.removeAllViews();
        mColumn1 = addColumn();
        mColumn2 = options2Items == null ? null : addColumn();
        mColumn3 = options2Items == null || options3Items == null ? null : addColumn();
        fill(mColumn1, mItems1);
        fillSecond();
        mColumn1.setOnValueChangedListener((picker, oldValue, newValue) -> fillSecond());
        if (mColumn2 != null) {
            mColumn2.setOnValueChangedListener((picker, oldValue, newValue) -> fillThird());
        }
    }

    /** Calls the OnOptionsSelectListener with the chosen index of each column (0 for a column not shown). */
    public void returnData() {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(index(mColumn1), index(mColumn2), index(mColumn3), mPanel);
        }
    }

    @Override
    protected void onSubmit() {
        returnData();
    }

    private void fillSecond() {
        if (mColumn2 != null) {
            fill(mColumn2, child(mItems2, index(mColumn1)));
        }
        fillThird();
    }

    private void fillThird() {
        if (mColumn3 != null) {
            fill(mColumn3, child(child(mItems3, index(mColumn1)), index(mColumn2)));
        }
    }

    private static <E> List<E> child(List<List<E>> lists, int index) {
        if (lists == null || index >= lists.size() || lists.get(index) == null) {
            return Collections.emptyList();
        }
        return lists.get(index);
    }

    /** Shows items in column, at the first item; an empty list shows one blank row. */
    private static void fill(NumberPicker column, List<?> items) {
        String[] labels = new String[Math.max(items == null ? 0 : items.size(), 1)];
        for (int i = 0; i < labels.length; i++) {
            Object item = items == null || items.isEmpty() ? null : items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : item == null ? "" : item.toString();
        }
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(labels.length - 1);
        column.setDisplayedValues(labels);
        column.setValue(0);
        column.setWrapSelectorWheel(false);
    }

    private static int index(NumberPicker column) {
        return column == null ? 0 : column.getValue();
    }
}
