/*
 * Binds MyFragment's views and click handlers to a view tree and later releases them, using
 * ButterKnife's Unbinder contract. The constructor looks up each view by id in `source`, assigns
 * the typed views to the fragment's fields, and attaches a debouncing click listener to the
 * clickable ones. Every listener forwards to the single `target.click(View)`, so that method must
 * tell clicks apart by the view it receives. `unbind` undoes all of this once, clearing the
 * fragment's fields and detaching every listener the constructor installed.
 */
package com.lordarix.task.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;
import com.valrorex.lawyer.baselibrary.view.RoundImageView;

/**
 * Holds the bound fragment and the clickable views between construction and `unbind`, because
 * `unbind` needs the same view instances in order to remove their listeners.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first `unbind`; `unbind` uses a null value to detect a
     * second call.
     */
    private MyFragment target;
    /**
     * This field and the ones below each keep a view that received a click listener, whether or
     * not the fragment has a field for it, so the listener can be detached later.
     */
    private View view2131165260;
    private View view2131165256;
    private View view2131165365;
    private View view2131165409;
    private View view2131165264;
    private View view2131165503;
    private View view2131165252;
    private View view2131165450;
    private View view2131165272;
    private View view2131165405;
    private View view2131165399;
    private View view2131165281;
    private View view2131165446;
    private View view2131165250;
    private View view2131165278;
    private View view2131165268;
    private View view2131165364;
    private View view2131165413;

    /**
     * Every lookup is required: if an id is missing from `source`, or the view has the wrong
     * class, ButterKnife throws and the quoted description names the field or method in the error.
     * Binding stops at the first such failure, leaving earlier fields already set.
     */
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Plain lookups like this one set a fragment field only, with no listener, so `unbind`
        // only has to null the field.
        target.tvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'tvZw'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvYqm = Utils.findRequiredViewAsType(source, R.id.tv_yqm, "field 'tvYqm'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.ivSmrz = Utils.findRequiredViewAsType(source, R.id.iv_smrz, "field 'ivSmrz'", ImageView.class);
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tv_open_hy = Utils.findRequiredViewAsType(source, R.id.tv_open_hy, "field 'tv_open_hy'", TextView.class);
        // Views that both fill a field and take clicks are found untyped first and stored in the
        // view field. They are then cast for the fragment, so the listener and the field refer to
        // the same instance.
        view2131165260 = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'click'");
        // The cast checks against the custom RoundImageView class, not just ImageView, so the
        // layout must use that exact view type at this id.
        target.ivHead = Utils.castView(view2131165260, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
        // DebouncingOnClickListener swallows a click that arrives while a previous debounced click
        // is still being handled. Rapid double taps on any of these views therefore reach `click`
        // only once.
        view2131165260.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures `target`, which keeps the fragment reachable
                // from the view until `unbind` removes the listener.
                target.click(p0);
            }
        });
        view2131165256 = Utils.findRequiredView(source, R.id.ll_bjzl, "field 'llBjzl' and method 'click'");
        target.llBjzl = Utils.castView(view2131165256, R.id.ll_bjzl, "field 'llBjzl'", LinearLayout.class);
        view2131165256.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131165365 = Utils.findRequiredView(source, R.id.ll_qtsz, "field 'llQtsz' and method 'click'");
        target.llQtsz = Utils.castView(view2131165365, R.id.ll_qtsz, "field 'llQtsz'", LinearLayout.class);
        view2131165365.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // These views are only read or updated by the fragment, not clicked, so they get no view
        // field here.
        target.ivVipFlag = Utils.findRequiredViewAsType(source, R.id.iv_vip_flag, "field 'ivVipFlag'", ImageView.class);
        target.flPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'flPhoto'", FrameLayout.class);
        target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
        target.tvWdyj1 = Utils.findRequiredViewAsType(source, R.id.tv_wdyj_1, "field 'tvWdyj1'", TextView.class);
        // `tv_djyj_1` is clickable while the similarly named `tv_djyj` below is bound as a plain
        // field. They are separate views with separate behaviour.
        view2131165409 = Utils.findRequiredView(source, R.id.tv_djyj_1, "field 'tvDjyj1' and method 'click'");
        target.tvDjyj1 = Utils.castView(view2131165409, R.id.tv_djyj_1, "field 'tvDjyj1'", TextView.class);
        view2131165409.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131165264 = Utils.findRequiredView(source, R.id.ll_ljtx, "field 'llLjtx' and method 'click'");
        target.llLjtx = Utils.castView(view2131165264, R.id.ll_ljtx, "field 'llLjtx'", LinearLayout.class);
        view2131165264.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131165503 = Utils.findRequiredView(source, R.id.ll_sybb, "field 'llSybb' and method 'click'");
        target.llSybb = Utils.castView(view2131165503, R.id.ll_sybb, "field 'llSybb'", LinearLayout.class);
        view2131165503.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvYqyj = Utils.findRequiredViewAsType(source, R.id.tv_yqyj, "field 'tvYqyj'", TextView.class);
        target.tvRwyj = Utils.findRequiredViewAsType(source, R.id.tv_rwyj, "field 'tvRwyj'", TextView.class);
        target.tvFhyj = Utils.findRequiredViewAsType(source, R.id.tv_fhyj, "field 'tvFhyj'", TextView.class);
        target.tvDjyj = Utils.findRequiredViewAsType(source, R.id.tv_djyj, "field 'tvDjyj'", TextView.class);
        target.tvTxsd = Utils.findRequiredViewAsType(source, R.id.tv_txsd, "field 'tvTxsd'", TextView.class);
        target.tvWdyj = Utils.findRequiredViewAsType(source, R.id.tv_wdyj, "field 'tvWdyj'", TextView.class);
        // Clickable views may be LinearLayout or RelativeLayout containers as well as TextViews,
        // so `click` may receive any of these types.
        view2131165450 = Utils.findRequiredView(source, R.id.rl_member, "field 'rlMember' and method 'click'");
        target.rlMember = Utils.castView(view2131165450, R.id.rl_member, "field 'rlMember'", RelativeLayout.class);
        view2131165450.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131165272 = Utils.findRequiredView(source, R.id.ll_wdtd, "field 'llWdtd' and method 'click'");
        target.llWdtd = Utils.castView(view2131165272, R.id.ll_wdtd, "field 'llWdtd'", LinearLayout.class);
        view2131165272.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131165252 = Utils.findRequiredView(source, R.id.ll_cjzd, "field 'llCjzd' and method 'click'");
        target.llCjzd = Utils.castView(view2131165252, R.id.ll_cjzd, "field 'llCjzd'", LinearLayout.class);
        view2131165252.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131165405 = Utils.findRequiredView(source, R.id.ll_yqmx, "field 'llYqmx' and method 'click'");
        target.llYqmx = Utils.castView(view2131165405, R.id.ll_yqmx, "field 'llYqmx'", LinearLayout.class);
        view2131165405.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131165399 = Utils.findRequiredView(source, R.id.ll_rwgl, "field 'llRwgl' and method 'click'");
        target.llRwgl = Utils.castView(view2131165399, R.id.ll_rwgl, "field 'llRwgl'", LinearLayout.class);
        view2131165399.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131165281 = Utils.findRequiredView(source, R.id.ll_ddgl, "field 'llDdgl' and method 'click'");
        target.llDdgl = Utils.castView(view2131165281, R.id.ll_ddgl, "field 'llDdgl'", LinearLayout.class);
        view2131165281.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131165446 = Utils.findRequiredView(source, R.id.ll_yqhy, "field 'llYqhy' and method 'click'");
        target.llYqhy = Utils.castView(view2131165446, R.id.ll_yqhy, "field 'llYqhy'", LinearLayout.class);
        view2131165446.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131165250 = Utils.findRequiredView(source, R.id.ll_gygd, "field 'llGygd' and method 'click'");
        target.llGygd = Utils.castView(view2131165250, R.id.ll_gygd, "field 'llGygd'", LinearLayout.class);
        view2131165250.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131165278 = Utils.findRequiredView(source, R.id.ll_yszc, "field 'llYszc' and method 'click'");
        target.llYszc = Utils.castView(view2131165278, R.id.ll_yszc, "field 'llYszc'", LinearLayout.class);
        view2131165278.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Logout goes through the same shared `click` handler as every other row; nothing in this
        // class treats it differently.
        view2131165268 = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'click'");
        target.llLogout = Utils.castView(view2131165268, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
        view2131165268.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // This view and the next are bound for clicks only: the fragment has no field for them, so
        // `unbind` detaches their listeners but has no field to null.
        view2131165364 = Utils.findRequiredView(source, R.id.ll_wdzd, "method 'click'");
        view2131165364.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131165413 = Utils.findRequiredView(source, R.id.tv_yqhy, "method 'click'");
        view2131165413.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Releases everything the constructor set up; it may be called only once per binding.
     */
    @Override
    public void unbind() {
        MyFragment target = this.target;
        // A second call finds the target already cleared and throws, rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the field resets means any later call fails the check
        // above, even if a reset below throws.
        this.target = null;

        // Nulling the fragment's fields drops its references to views of a destroyed layout, so
        // the fragment does not keep them alive.
        target.tvZw = null;
        target.tvName = null;
        target.tvId = null;
        target.tvYqm = null;
        target.ivArrow = null;
        target.ivSmrz = null;
        target.tvVip = null;
        target.tvStatus = null;
        target.tv_open_hy = null;
        target.ivHead = null;
        target.llBjzl = null;
        target.llQtsz = null;
        target.ivVipFlag = null;
        target.flPhoto = null;
        target.rlEdit = null;
        target.tvWdyj1 = null;
        target.tvDjyj1 = null;
        target.llLjtx = null;
        target.llSybb = null;
        target.tvYqyj = null;
        target.tvRwyj = null;
        target.tvFhyj = null;
        target.tvDjyj = null;
        target.tvTxsd = null;
        target.tvWdyj = null;
        target.rlMember = null;
        target.llWdtd = null;
        target.llCjzd = null;
        target.llYqmx = null;
        target.llRwgl = null;
        target.llDdgl = null;
        target.llYqhy = null;
        target.llGygd = null;
        target.llYszc = null;
        target.llLogout = null;

        // Each listener is removed before its field is cleared; removing it also drops the
        // captured fragment reference from the view.
        view2131165260.setOnClickListener(null);
        view2131165260 = null;
        view2131165256.setOnClickListener(null);
        view2131165256 = null;
        view2131165365.setOnClickListener(null);
        view2131165365 = null;
        view2131165409.setOnClickListener(null);
        view2131165409 = null;
        view2131165264.setOnClickListener(null);
        view2131165264 = null;
        view2131165503.setOnClickListener(null);
        view2131165503 = null;
        view2131165450.setOnClickListener(null);
        view2131165450 = null;
        view2131165272.setOnClickListener(null);
        view2131165272 = null;
        view2131165252.setOnClickListener(null);
        view2131165252 = null;
        view2131165405.setOnClickListener(null);
        view2131165405 = null;
        view2131165399.setOnClickListener(null);
        view2131165399 = null;
        view2131165281.setOnClickListener(null);
        view2131165281 = null;
        view2131165446.setOnClickListener(null);
        view2131165446 = null;
        view2131165250.setOnClickListener(null);
        view2131165250 = null;
        view2131165278.setOnClickListener(null);
        view2131165278 = null;
        view2131165268.setOnClickListener(null);
        view2131165268 = null;
        // The click-only views are detached here too, since their listeners capture the fragment
        // just like the others.
        view2131165364.setOnClickListener(null);
        view2131165364 = null;
        view2131165413.setOnClickListener(null);
        view2131165413 = null;
    }
}
