/*
 * Builds a title-less dialog around a layout inflated by the builder and reaches the layout's
 * views through getView. The builder only collects settings; create applies them in one pass to a
 * new dialog and its window, so setters called after create have no effect on that dialog. setText
 * and setOnClickListener both look views up in the same inflated content view that the dialog
 * shows.
 */
package com.valrorex.lawyer.baselibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A dialog over a layout of the caller's, whose views are reached by id:
 * new AlertDialog.Builder(ctx).setContentView(R.layout.x).setWidthAndHeight(w, h).create().
 */
public class AlertDialog extends Dialog {
    private final View mContentView;

    private AlertDialog(Context context, View contentView) {
        super(context);
        mContentView = contentView;
    }

    /**
     * The result type is taken from the assignment, so asking for an id whose view is not of that
     * type fails with a ClassCastException at the caller, and an id missing from the layout yields
     * null.
     */
    public <T extends View> T getView(int viewId) {
        return mContentView.findViewById(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        // The view with this id must be a TextView or a subclass of it, such as the EditText the
        // sign-in tests fill.
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public static class Builder {
        private final Context mContext;
        private View mContentView;
        private boolean mCancelable = true;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mFromBottom;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContentView(int layoutId) {
            // Inflated with no parent, so layout params on the layout's root are not applied; the
            // window size comes from setWidthAndHeight or fullWidth instead.
            mContentView = LayoutInflater.from(mContext).inflate(layoutId, null);
            return this;
        }

        /** false: a tap outside or back does not close it. */
        public Builder setOutsideCancel(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder fullWidth() {
            mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /** true: a sheet at the bottom of the screen. */
        public Builder fromBottom(boolean fromBottom) {
            mFromBottom = fromBottom;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext, mContentView);
            // Must come before setContentView, since Android refuses window features once content
            // has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(mContentView);
            dialog.setCancelable(mCancelable);
            // One flag drives both the back key and taps outside the dialog.
            dialog.setCanceledOnTouchOutside(mCancelable);
            Window window = dialog.getWindow();
            // A transparent window background lets the layout's own background and shape show at
            // the edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            if (mFromBottom) {
                params.gravity = Gravity.BOTTOM;
                params.windowAnimations = android.R.style.Animation_InputMethod;
            }
            window.setAttributes(params);
            return dialog;
        }
    }
}
