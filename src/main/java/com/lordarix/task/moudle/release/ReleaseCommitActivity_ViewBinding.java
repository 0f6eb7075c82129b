/*
 * Finds the activity's views under a root view, assigns them to its fields, and attaches click
 * handlers that forward to the activity's click method. Each clickable view is also kept in a
 * view7f… field, so unbind can detach its listener after clearing the activity's references. The
 * target field also records whether binding is still active, so unbind works only once.
 */
package com.lordarix.task.moudle.release;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

public class ReleaseCommitActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind fail.
     */
    private ReleaseCommitActivity target;

    /**
     * Kept only so unbind can remove the click listener from each of the eight clickable views.
     */
    private View view7f090107;
    private View view7f09014f;
    private View view7f0902c6;
    private View view7f09013f;
    private View view7f090123;
    private View view7f090140;
    private View view7f090338;
    private View view7f090341;

    public ReleaseCommitActivity_ViewBinding(ReleaseCommitActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when an id is missing, using the description string in its message,
     * so a layout without one of these views fails during binding.
     */
    public ReleaseCommitActivity_ViewBinding(final ReleaseCommitActivity target, View source) {
        this.target = target;

        View view;
        // This view fills the ivCommonLeft field and forwards its clicks to click.
        view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
        target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
        view7f090107 = view;
        // The debouncing listener ignores rapid repeat taps before calling click, so a quick
        // double tap on submit is not sent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // These views are assigned to fields without a click listener.
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'click'");
        target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
        view7f09014f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit_time, "field 'tvCommitTime' and method 'click'");
        target.tvCommitTime = Utils.castView(view, R.id.tv_commit_time, "field 'tvCommitTime'", TextView.class);
        view7f0902c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.llCommitTime = Utils.findRequiredViewAsType(source, R.id.ll_commit_time, "field 'llCommitTime'", LinearLayout.class);
        target.tvAduitTime = Utils.findRequiredViewAsType(source, R.id.tv_aduit_time, "field 'tvAduitTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_aduit_time, "field 'llAduitTime' and method 'click'");
        target.llAduitTime = Utils.castView(view, R.id.ll_aduit_time, "field 'llAduitTime'", LinearLayout.class);
        view7f09013f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_tg, "field 'ivTg' and method 'click'");
        target.ivTg = Utils.castView(view, R.id.iv_tg, "field 'ivTg'", ImageView.class);
        view7f090123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // ll_agree, tv_submit and tv_tg are bound for clicks only and have no matching field on
        // the activity.
        view = Utils.findRequiredView(source, R.id.ll_agree, "method 'click'");
        view7f090140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'click'");
        view7f090338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tg, "method 'click'");
        view7f090341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReleaseCommitActivity target = this.target;
        // Throws on a repeated call instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so this binding no longer holds the activity.
        this.target = null;

        // Nulls every injected field, so the activity no longer holds references to these views
        // after unbind.
        target.ivCommonLeft = null;
        target.tvCommonTitle = null;
        target.etPrice = null;
        target.etName = null;
        target.tvEndTime = null;
        target.llEndTime = null;
        target.tvCommitTime = null;
        target.llCommitTime = null;
        target.tvAduitTime = null;
        target.llAduitTime = null;
        target.ivAgree = null;
        target.tvTotalPrice = null;
        target.ivTg = null;

        // Removing each listener drops the view's reference to the listener, which holds the
        // activity, before the stored view reference is cleared.
        view7f090107.setOnClickListener(null);
        view7f090107 = null;
        view7f09014f.setOnClickListener(null);
        view7f09014f = null;
        view7f0902c6.setOnClickListener(null);
        view7f0902c6 = null;
        view7f09013f.setOnClickListener(null);
        view7f09013f = null;
        view7f090123.setOnClickListener(null);
        view7f090123 = null;
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
        view7f090338.setOnClickListener(null);
        view7f090338 = null;
        view7f090341.setOnClickListener(null);
        view7f090341 = null;
    }
}
