/*
 * Connects BindPhoneActivity's fields and click handling to the views of its layout. The
 * constructor finds every required view by id and assigns it to the activity field. It gives the
 * back icon, the auth-code view and the bind text a debouncing listener, and each of these calls
 * the activity's single click(View). It keeps those three views in its own fields. unbind() nulls
 * the activity's view fields, removes the three listeners and forbids a second call.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;
import com.lordarix.task.view.AuthCodeView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    /**
     * This field and the two below hold the views that got a click listener, so unbind() can
     * detach each listener without looking the view up again.
     */
    private View view2131296519;

    private View view2131296323;

    private View view2131296955;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // The one-argument form searches the activity's window decor view, so it only works after
        // the activity's content view has been inflated.
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw IllegalStateException; the quoted text names
        // the field and method in that message. castView throws the same way if the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
        target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
        view2131296519 = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to target.click,
        // which must tell the three clickable views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
        target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
        target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
        target.tvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'tvZw'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.acv_login, "field 'acvLogin' and method 'click'");
        target.acvLogin = Utils.castView(view, R.id.acv_login, "field 'acvLogin'", AuthCodeView.class);
        view2131296323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'click'");
        target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
        view2131296955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // et_yqm only gets a field and no listener, so unbind() only nulls it.
        target.et_yqm = Utils.findRequiredViewAsType(source, R.id.et_yqm, "field 'et_yqm'", EditText.class);
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // Clearing this.target first makes any later unbind() fail here instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCommonLeft = null;
        target.tvCommonTitle = null;
        target.ivCommonRight = null;
        target.tvCommonRight = null;
        target.rlCommonTitle = null;
        target.tvZw = null;
        target.etPhone = null;
        target.etCode = null;
        target.acvLogin = null;
        target.tvBind = null;
        target.et_yqm = null;

        // Removing the listeners drops the anonymous listeners, which each hold a reference to the
        // activity.
        view2131296519.setOnClickListener(null);
        view2131296519 = null;
        view2131296323.setOnClickListener(null);
        view2131296323 = null;
        view2131296955.setOnClickListener(null);
        view2131296955 = null;
    }
}
