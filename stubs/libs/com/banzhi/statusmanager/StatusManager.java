/*
 * Stand-in for the status manager library (com.banzhi.statusmanager), which no registry serves:
 * puts the content view in a frame beside an empty view and switches between the two; a tap on
 * the empty view calls the target's @ViewClick method.
 */
package com.banzhi.statusmanager;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.banzhi.statusmanager.annotation.ViewClick;

import java.lang.reflect.Method;

public class StatusManager {
    private final View mContentView;
    private final TextView mEmptyView;

    private StatusManager(Context context, View contentView) {
        mContentView = contentView;
        mEmptyView = new TextView(context);
        mEmptyView.setText("暂无数据，点击重试");
        mEmptyView.setTextColor(Color.parseColor("#999999"));
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(contentView);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            parent.removeView(contentView);
            FrameLayout frame = new FrameLayout(context);
            frame.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
        }
    }

    /** Sends taps on the empty view to the target's method marked @ViewClick. */
    public void init(final Object target) {
        for (final Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(ViewClick.class) && method.getParameterTypes().length == 0) {
                mEmptyView.setOnClickListener(v -> {
                    try {
                        method.invoke(target);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
    }

    public void showEmpty() {
        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        mEmptyView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }

    public static class Builder {
        private final Context mContext;
        private View mContentView;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContentView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public StatusManager build() {
            return new StatusManager(mContext, mContentView);
        }
    }
}
