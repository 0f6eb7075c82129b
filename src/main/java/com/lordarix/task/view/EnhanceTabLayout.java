package com.lordarix.task.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip wrapping a material TabLayout built in code: fixed tabs sharing the width, dark text
 * on the selected tab, grey on the others and a blue indicator. The first tab added is selected
 * without telling any listener, as TabLayout does.
 * Its TabLayout needs an AppCompat (or MaterialComponents) activity theme.
 */
public class EnhanceTabLayout extends FrameLayout {
    private static final String MORE_TEXT = "更多";
    private static final int COLOR_NORMAL = 0xff999999;
    private static final int COLOR_SELECTED = 0xff333333;
    private static final int COLOR_INDICATOR = 0xff427dea;

    private TabLayout mTabLayout;
    private List<TabLayout.OnTabSelectedListener> mListeners = new ArrayList<>();
    /**
     * Index of the tab added with the text "更多", or -1.
     */
    private int mMoreIndex = -1;

    public EnhanceTabLayout(Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabLayout = new TabLayout(context);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabTextColors(COLOR_NORMAL, COLOR_SELECTED);
        mTabLayout.setSelectedTabIndicatorColor(COLOR_INDICATOR);
        mTabLayout.setBackgroundColor(Color.TRANSPARENT);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addTab(String text) {
        if (MORE_TEXT.equals(text) && mMoreIndex < 0) {
            mMoreIndex = mTabLayout.getTabCount();
        }
        mTabLayout.addTab(mTabLayout.newTab().setText(text));
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        mListeners.add(listener);
        mTabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * Retitles the "更多" tab (the one added with that text; the last tab if there is none), e.g.
     * with the name of a type picked from its popup, or back to "更多". Selection is unchanged.
     */
    public void setMoreText(String text) {
        int index = mMoreIndex >= 0 ? mMoreIndex : mTabLayout.getTabCount() - 1;
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        if (tab != null) {
            tab.setText(text);
        }
    }

    /**
     * Selects the tab at position. The listeners' onTabSelected runs even when it was already
     * selected, so a caller can use this to load that tab's content.
     */
    public void changeTab(int position) {
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab == null) {
            return;
        }
        if (tab.isSelected()) {
            for (TabLayout.OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabSelected(tab);
            }
        } else {
            tab.select();
        }
    }
}
