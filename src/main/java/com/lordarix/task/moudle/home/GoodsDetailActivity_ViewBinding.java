/*
 * Connects GoodsDetailActivity's view fields and its click handler to the views in its layout. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each required id under source, casts the view to the field's type and stores it. For the back,
 * address and confirm views it also installs a debouncing listener that forwards to target.click.
 * unbind undoes this once, clearing fields and listeners and dropping the target; a second call
 * throws IllegalStateException.
 */
package com.lordarix.task.moudle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;
import com.zhouwei.mzbanner.MZBannerView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private GoodsDetailActivity target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners.
     */
    private View ivCommonLeftView;
    private View llChooseAddressView;
    private View tvSureView;

    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception thrown when the id is missing from the
        // layout or the cast fails.
        view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
        target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
        ivCommonLeftView = view;
        // The debouncing listener drops a click that arrives right after another one before it
        // calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
        target.bannerMz = Utils.findRequiredViewAsType(source, R.id.banner_mz, "field 'bannerMz'", MZBannerView.class);
        target.rcGoods = Utils.findRequiredViewAsType(source, R.id.rc_goods, "field 'rcGoods'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvYf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tvYf'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_choose_address, "field 'llChooseAddress' and method 'click'");
        target.llChooseAddress = Utils.castView(view, R.id.ll_choose_address, "field 'llChooseAddress'", LinearLayout.class);
        llChooseAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'click'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // Guards against a second unbind, because the fields and stored views are already null
        // after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCommonLeft = null;
        target.tvCommonTitle = null;
        target.rlCommonTitle = null;
        target.bannerMz = null;
        target.rcGoods = null;
        target.tvTitle = null;
        target.tvScore = null;
        target.tvYf = null;
        target.llChooseAddress = null;
        target.tvSure = null;

        // Removing the listeners stops the views from calling back into the activity after
        // unbinding.
        ivCommonLeftView.setOnClickListener(null);
        ivCommonLeftView = null;
        llChooseAddressView.setOnClickListener(null);
        llChooseAddressView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
