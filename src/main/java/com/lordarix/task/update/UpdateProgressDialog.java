/*
 * Builds the progress card in code: a rounded white vertical layout with a fixed title, a
 * horizontal ProgressBar and a right-aligned percent label. setProgress is the only way to update
 * it, and it keeps the bar and the label in step. Nothing inside closes the dialog, so its owner
 * must call dismiss when the download ends. The methods touch views directly, so they belong on
 * the main thread.
 */
package com.lordarix.task.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Download progress of the new version: a horizontal bar from 0 to 100 and the percentage. It
 * cannot be cancelled by the user; the download's end dismisses it.
 */
public class UpdateProgressDialog extends Dialog {
    private ProgressBar mProgressBar;
    private TextView mPercentView;

    public UpdateProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both are off: back does nothing and an outside touch does not close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(20);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText("正在下载新版本");
        title.setTextColor(0xff333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The horizontal style attribute gives a determinate bar; the plain constructor would give
        // a spinning circle.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a max of 100, the progress value reads directly as a percent.
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = dp(16);
        root.addView(mProgressBar, barParams);

        mPercentView = new TextView(context);
        // Starts at 0% to match the bar before the first setProgress call.
        mPercentView.setText("0%");
        mPercentView.setTextColor(0xff999999);
        mPercentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // END aligns the label right in left-to-right layouts and left in right-to-left ones.
        mPercentView.setGravity(Gravity.END);
        LinearLayout.LayoutParams percentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        percentParams.topMargin = dp(6);
        root.addView(mPercentView, percentParams);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The same 80% width sizing as UpdateDialog; e.g. a 1440 px wide screen gives 1152 px.
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 80 / 100,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Progress in percent; values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        // E.g. 120 becomes 100 and -5 becomes 0; the bar and the label always show the same
        // clamped value.
        int value = Math.max(0, Math.min(100, progress));
        mProgressBar.setProgress(value);
        mPercentView.setText(value + "%");
    }

    /**
     * Truncates to int; e.g. 6 dp at density 2.625 is 15.75, giving 15 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
