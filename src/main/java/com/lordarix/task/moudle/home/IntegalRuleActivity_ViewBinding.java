/*
 * Connects IntegalRuleActivity's back view, title and tvZw to its layout, and routes back-view
 * clicks through a debouncing listener to target.click. unbind clears them once and throws if it
 * is called again.
 */
package com.lordarix.task.moudle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

public class IntegalRuleActivity_ViewBinding implements Unbinder {
    private IntegalRuleActivity target;

    private View ivCommonLeftView;

    public IntegalRuleActivity_ViewBinding(IntegalRuleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IntegalRuleActivity_ViewBinding(final IntegalRuleActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
        target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
        ivCommonLeftView = view;
        // The debouncing listener drops a click that arrives right after another one before
        // forwarding it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.tvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'tvZw'", TextView.class);
    }

    @Override
    public void unbind() {
        IntegalRuleActivity target = this.target;
        // Refuses a second unbind, because the target and the stored view are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCommonLeft = null;
        target.tvCommonTitle = null;
        target.tvZw = null;

        // The stored back view is kept only so that its listener can be detached here.
        ivCommonLeftView.setOnClickListener(null);
        ivCommonLeftView = null;
    }
}
