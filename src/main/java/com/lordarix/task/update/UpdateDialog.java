/*
 * Builds the whole update prompt in code, with no layout file: a rounded white card holding a
 * title, a version line, scrollable change notes and a row of buttons. The constructor does all
 * the layout. setVersionName and setContent only fill the two text views afterwards, and may be
 * called before or after show. The update button hands control to an OnUpdateClickListener, which
 * must dismiss the dialog itself if the dialog should close.
 */
package com.lordarix.task.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks whether to install a newer version: a title, the new version's name, what changed and a
 * "立即更新" button. A forced dialog has no "以后再说" button and cannot be cancelled with back or
 * a touch outside.
 */
public class UpdateDialog extends Dialog {
    /**
     * ARGB fill colour of the update button.
     */
    private static final int COLOR_BLUE = 0xff427dea;

    private TextView mVersionView;
    private TextView mContentView;
    private OnUpdateClickListener mOnUpdateClickListener;

    public UpdateDialog(Context context, boolean force) {
        super(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both flags take the inverse of force, so they are always on or off together.
        setCancelable(!force);
        setCanceledOnTouchOutside(!force);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(20);
        // The same padding on three sides, with a smaller pad at the bottom under the buttons.
        root.setPadding(pad, pad, pad, dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        // The card draws its own white rounded background; the window background is made
        // transparent further down so that only these rounded corners show.
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText("发现新版本");
        title.setTextColor(0xff333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        root.addView(title, matchWrap(0));

        mVersionView = new TextView(context);
        mVersionView.setTextColor(0xff999999);
        mVersionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mVersionView.setGravity(Gravity.CENTER);
        root.addView(mVersionView, matchWrap(dp(6)));

        mContentView = new TextView(context);
        mContentView.setTextColor(0xff333333);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Extra line spacing of 4 dp with multiplier 1. Past 10 lines the text scrolls inside the
        // view through ScrollingMovementMethod instead of making the dialog taller.
        mContentView.setLineSpacing(dp(4), 1f);
        mContentView.setMaxLines(10);
        mContentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        root.addView(mContentView, matchWrap(dp(16)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // In a forced dialog the update button is the only child with a weight, so it fills the
        // row alone.
        if (!force) {
            TextView later = createButton(context, "以后再说", 0xff999999, 0xffeeeeee);
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Width 0 with weight 1 on both buttons splits the row evenly; the 12 dp right margin
            // is the gap between them.
            LinearLayout.LayoutParams laterParams = new LinearLayout.LayoutParams(0, dp(40), 1f);
            laterParams.rightMargin = dp(12);
            buttons.addView(later, laterParams);
        }
        TextView update = createButton(context, "立即更新", Color.WHITE, COLOR_BLUE);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener decides when the dialog closes; without one it just closes.
                if (mOnUpdateClickListener != null) {
                    mOnUpdateClickListener.onUpdate();
                } else {
                    dismiss();
                }
            }
        });
        buttons.addView(update, new LinearLayout.LayoutParams(0, dp(40), 1f));
        root.addView(buttons, matchWrap(dp(20)));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 80% of the screen width in integer maths, e.g. 1080 px gives 864; the height follows
            // the content.
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 80 / 100,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Pill-shaped button: a 20 dp corner radius on the 40 dp tall buttons rounds the ends fully.
     */
    private TextView createButton(Context context, String text, int textColor, int bgColor) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(dp(20));
        button.setBackground(bg);
        return button;
    }

    /**
     * Full-width, content-high params with only a top margin, used for every child of the card to
     * space the children vertically.
     */
    private LinearLayout.LayoutParams matchWrap(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        return params;
    }

    /**
     * Converts dp to px for this screen's density and truncates; e.g. 20 dp at density 2.625 is
     * 52.5, giving 52 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * What changed in the new version.
     */
    public void setContent(String content) {
        // Replaces any earlier text; long notes scroll within the 10-line limit.
        mContentView.setText(content);
    }

    /**
     * Shown as "版本：V" + versionName.
     */
    public void setVersionName(String versionName) {
        // versionName is joined as it is, so null would show as "版本：Vnull".
        mVersionView.setText("版本：V" + versionName);
    }

    /**
     * Replaces any earlier listener; null brings back the default, where a tap just dismisses the
     * dialog.
     */
    public void setOnUpdateClickListener(OnUpdateClickListener listener) {
        mOnUpdateClickListener = listener;
    }

    public interface OnUpdateClickListener {
        void onUpdate();
    }
}
