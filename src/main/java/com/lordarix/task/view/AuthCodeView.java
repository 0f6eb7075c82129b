/*
 * Turns an EditText into a one-minute countdown label. timeStart posts a runnable every second
 * that sends message 111. The handler counts down from 60 and shows the seconds left. At the end
 * it calls cancel, re-enables the view and shows the display text or 获取验证码.
 */
package com.lordarix.task.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class AuthCodeView extends AppCompatEditText {
    private int count = 60;
    private Runnable mRunnable;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 111) {
                // With count starting at 60, the ticks show 59s down to 1s; the 60th tick finds
                // count at 1 and ends the countdown.
                if (count > 1) {
                    count--;
                    setText(count + "s后重新获取");
                } else {
                    // This call stops the ticks and schedules one more 111 two seconds later with
                    // count 0. That message lands here again, and cancel then does nothing because
                    // mRunnable is null.
                    cancel();
                    setEnabled(true);
                    if (TextUtils.isEmpty(text)) {
                        setText("获取验证码");
                    } else {
                        setText(text);
                    }

                }
            }
        }
    };

    public AuthCodeView(Context context) {
        this(context, null);
    }

    public AuthCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void timeStart() {
        // Drops what an earlier countdown left posted (its tick or its delayed end), then the reset
        // lets a restart begin again at 60.
        mHandler.removeCallbacksAndMessages(null);
        count = 60;
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // count only reaches 0 through cancel's delayed reset, so the ticks actually stop
                // when cancel removes this runnable.
                if (count > 0) {
                    mHandler.sendEmptyMessage(111);
                    mHandler.postDelayed(mRunnable, 1000);
                }
            }
        };

        mHandler.postDelayed(mRunnable, 1000);
    }

    private String text;

    public void setDisplayText(String text) {
        this.text = text;
    }

    public void cancel() {
        // A null mRunnable means no countdown is running, so a repeated cancel does nothing.
        if (mRunnable != null && mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    count = 0;
                    mHandler.sendEmptyMessage(111);
                }
            }, 2000);
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
    }

    private OnTextClickListener mOnTextClickListener;

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        mOnTextClickListener = onTextClickListener;
    }

    public interface OnTextClickListener {
        void onClick();
    }
}
