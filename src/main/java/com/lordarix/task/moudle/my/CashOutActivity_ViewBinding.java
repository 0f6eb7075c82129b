/*
 * Connects CashOutActivity's fields to its layout views. The back icon and the confirm text each
 * get a debouncing listener that calls the activity's click(View), which tells them apart by id.
 * unbind() nulls the view fields, removes both listeners and throws if called a second time.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

public class CashOutActivity_ViewBinding implements Unbinder {
    private CashOutActivity target;

    private View view2131296519;

    /**
     * Kept so unbind() can remove the confirm text's listener; the activity has no field for that
     * view.
     */
    private View view2131297081;

    public CashOutActivity_ViewBinding(CashOutActivity target) {
        // Searches the window decor view, so the content view must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view makes these lookups throw IllegalStateException, using
        // the quoted description in the message.
        view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
        target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
        view2131296519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.tv_ktx = Utils.findRequiredViewAsType(source, R.id.tv_ktx, "field 'tv_ktx'", TextView.class);
        target.tv_wh = Utils.findRequiredViewAsType(source, R.id.tv_wh, "field 'tv_wh'", TextView.class);
        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
        target.tvTxsxf = Utils.findRequiredViewAsType(source, R.id.tv_txsxf, "field 'tvTxsxf'", TextView.class);
        target.tvSjdz = Utils.findRequiredViewAsType(source, R.id.tv_sjdz, "field 'tvSjdz'", TextView.class);
        // tv_sure is looked up only to attach the listener, so its description mentions the method
        // alone.
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'click'");
        view2131297081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CashOutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind() stops at the check above.
        this.target = null;

        target.ivCommonLeft = null;
        target.tvCommonTitle = null;
        target.tv_ktx = null;
        target.tv_wh = null;
        target.et_money = null;
        target.tvTxsxf = null;
        target.tvSjdz = null;

        // Detaching both listeners drops their references to the activity.
        view2131296519.setOnClickListener(null);
        view2131296519 = null;
        view2131297081.setOnClickListener(null);
        view2131297081 = null;
    }
}
