/*
 * A PopupWindow that is built through its nested Builder. create inflates the layout, applies the
 * size, stores the dim level and hands the view to a ViewInterface before returning.
 * showAsDropDown2 places the popup under an anchor and then lowers the hosting activity window's
 * alpha to that level; the dismiss override sets the alpha back to 1. Dimming happens only when
 * the context is an Activity, and only through showAsDropDown2, not through the inherited
 * showAsDropDown.
 */
package com.lordarix.task.support.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup built from a layout. Touching outside or pressing back dismisses it. While it shows,
 * the activity behind can be dimmed (see Builder.setBackGroundLevel); the dimming is undone on
 * dismiss.
 */
public class CommonPopupWindow extends PopupWindow {
    private Context mContext;
    /**
     * Window alpha applied while the popup shows; only Builder.create sets it, and the default 1
     * means no dimming.
     */
    private float mBackGroundLevel = 1f;

    /**
     * Private so that instances come only from Builder.create, which fills in the content view and
     * settings.
     */
    private CommonPopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Shows the popup below anchor, moved by xoff and yoff. The popup is kept on the screen
     * horizontally, so an xoff as large as the screen width puts it against the right edge.
     * From Android 7.0 on, a MATCH_PARENT-high popup would cover the anchor, so it is cut to the
     * space below it. popupWindow is this popup; the parameter is kept for the callers.
     */
    public void showAsDropDown2(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Screen size in px, used to clamp x and to size a popup whose height is MATCH_PARENT.
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;

        // WRAP_CONTENT and MATCH_PARENT are negative values, so a negative width means the real
        // width must be worked out first.
        int popupWidth = popupWindow.getWidth();
        if (popupWidth < 0 && popupWindow.getContentView() != null) {
            View content = popupWindow.getContentView();
            // Measured at most as wide as the screen and with free height, to get the content's
            // natural width.
            content.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // MATCH_PARENT counts as the full screen width; WRAP_CONTENT uses the measured width.
            popupWidth = popupWindow.getWidth() == ViewGroup.LayoutParams.MATCH_PARENT
                    ? screenWidth : content.getMeasuredWidth();
        }
        // E.g. screen 1080, popup 400, anchor at 900 and xoff 0: 900 + 400 exceeds 1080, so x
        // becomes 680. A start below 0 is raised to 0.
        int x = location[0] + xoff;
        if (x + popupWidth > screenWidth) {
            x = screenWidth - popupWidth;
        }
        if (x < 0) {
            x = 0;
        }

        // The new height is the screen height below the anchor's visible bottom, less yoff.
        // setHeight replaces the stored MATCH_PARENT, so later calls find a fixed height and skip
        // this step.
        if (popupWindow.getHeight() == ViewGroup.LayoutParams.MATCH_PARENT
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            popupWindow.setHeight(screenHeight - visibleFrame.bottom - yoff);
        }
        // showAsDropDown takes an offset from the anchor's left edge, so the clamped screen x is
        // turned back into an offset by subtracting the anchor's x.
        popupWindow.showAsDropDown(anchor, x - location[0], yoff);
        // Dims the activity behind to the Builder's level once the popup is up.
        setWindowAlpha(mBackGroundLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The alpha always goes back to 1, not to whatever value the window had before the popup
        // showed.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float level) {
        // A context that is not an Activity, such as an application context, has no window to dim,
        // so nothing changes.
        if (!(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Skips setAttributes when the alpha already matches, so the window is not updated for
        // nothing.
        if (params.alpha == level) {
            return;
        }
        params.alpha = level;
        window.setAttributes(params);
    }

    /**
     * Receives the inflated popup view once, inside create(), so the caller can look up its child
     * views and set their listeners.
     */
    public interface ViewInterface {
        /**
         * layoutResId is passed so that one implementation can serve several layouts.
         */
        void getChildView(View view, int layoutResId);
    }

    /**
     * Collects settings; create may be called more than once, and each call inflates a fresh view
     * and a fresh popup.
     */
    public static class Builder {
        private Context mContext;
        private int mLayoutResId;
        /**
         * These defaults wrap the content when setWidthAndHeight is never called.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float mBackGroundLevel = 1f;
        private ViewInterface mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(int layoutResId) {
            mLayoutResId = layoutResId;
            return this;
        }

        /**
         * Size in px, or ViewGroup.LayoutParams.WRAP_CONTENT / MATCH_PARENT.
         */
        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        /**
         * Alpha of the activity window while the popup shows: 1 leaves it as it is, 0.5 dims it
         * to half.
         */
        public Builder setBackGroundLevel(float level) {
            mBackGroundLevel = level;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            mListener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(mContext);
            // Inflated with no parent, so the layout root's own width and height params are not
            // applied; the size comes only from setWidth and setHeight.
            View view = LayoutInflater.from(mContext).inflate(mLayoutResId, null, false);
            popupWindow.setContentView(view);
            popupWindow.setWidth(mWidth);
            popupWindow.setHeight(mHeight);
            // Copied into the popup's private field, which is reachable here because Builder is
            // nested inside the class.
            popupWindow.mBackGroundLevel = mBackGroundLevel;
            // A background is what lets a touch outside the popup dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            // Focusable lets the popup take key input such as back, so back closes the popup
            // instead of reaching the activity.
            popupWindow.setFocusable(true);
            if (mListener != null) {
                // Called after the popup is fully configured but before anything is shown.
                mListener.getChildView(view, mLayoutResId);
            }
            return popupWindow;
        }
    }
}
