/*
 * Stand-in for Android-PickerView 4.1.x's com.bigkoo.pickerview.view.BasePickerView: what the options and time
 * pickers share. The picker is a panel at the bottom of the activity, over a dimmed layer that closes it when
 * tapped (or, with isDialog(true), a Dialog at the bottom of the screen). The panel is the custom layout, whose
 * ViewGroup with id optionspicker gets the wheel columns, or a default one: a 取消 / title / 确定 bar over the
 * columns. Each column is an android.widget.NumberPicker.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mOptions;
    protected final Context mContext;
    /** The picker's own view: the custom layout or the default one. */
    protected View mPanel;
    /** Where the wheel columns go. */
    protected ViewGroup mColumns;

    private FrameLayout mOverlay;
    private Dialog mDialog;
    private boolean mShowing;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
        mContext = options.context;
        if (options.layoutRes != 0) {
            mPanel = LayoutInflater.from(mContext).inflate(options.layoutRes, new FrameLayout(mContext), false);
            int id = mContext.getResources().getIdentifier("optionspicker", "id", mContext.getPackageName());
            View columns = id == 0 ? null : mPanel.findViewById(id);
            if (!(columns instanceof ViewGroup)) {
                throw new IllegalStateException("the picker layout has no ViewGroup with id optionspicker");
            }
            mColumns = (ViewGroup) columns;
            if (mPanel.getBackground() == null) {
                mPanel.setBackgroundColor(Color.WHITE);
            }
            if (options.customListener != null) {
                options.customListener.customLayout(mPanel);
            }
        } else {
            mPanel = defaultPanel();
        }
        // Taps on the panel stay on it and don't reach the dimmed layer behind.
        mPanel.setClickable(true);
    }

    /** Called by the default layout's 确定, before the picker closes. */
    protected abstract void onSubmit();

    public void show() {
        if (mShowing) {
            return;
        }
        mShowing = true;
        detach(mPanel);
        if (mOptions.isDialog) {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mPanel);
            mDialog.setOnDismissListener(d -> mShowing = false);
            mDialog.show();
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // The overlay appears at once, with no slide-in animation, unlike the library, which
            // slides the panel up from the bottom.
            ViewGroup content = activity(mContext).findViewById(android.R.id.content);
            mOverlay = new FrameLayout(mContext);
            mOverlay.setBackgroundColor(0x60000000);
            // Any tap on the dimmed layer closes the picker here. The library closes on an outside
            // tap only while the builder's outside-cancel setting is on, which is its default.
            mOverlay.setOnClickListener(v -> dismiss());
            mOverlay.addView(mPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            content.addView(mOverlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // The overlay is taken away at once, with no slide-out animation, unlike the library,
        // which animates the panel out before removing it.
        if (mOverlay != null) {
            detach(mOverlay);
            mOverlay = null;
        }
    }

    /** A new column at the end of the columns, sized and colored as set on the builder. */
    protected NumberPicker addColumn() {
        NumberPicker column = new NumberPicker(mContext);
        // Chosen by turning only, not by typing.
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker gained setTextSize and setTextColor only in API 29. So below Android 10
        // this stub ignores the builder's content text size and center color, unlike the library,
        // which applies them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            column.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent,
                    mContext.getResources().getDisplayMetrics()));
            if (mOptions.textColorCenter != 0) {
                column.setTextColor(mOptions.textColorCenter);
            }
        }
        mColumns.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return column;
    }

    private View defaultPanel() {
        LinearLayout panel = new LinearLayout(mContext);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText("取消", mOptions.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(mOptions.titleText, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", mOptions.submitColor);
        submit.setOnClickListener(v -> {
            onSubmit();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columns = new LinearLayout(mContext);
        columns.setGravity(Gravity.CENTER);
        panel.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mColumns = columns;
        return panel;
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                mContext.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static Activity activity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("a picker shows over an Activity; build it with one");
        }
        return (Activity) context;
    }
}
