/*
 * Binds ReportAndProtectRightsActivity's views by id. Only the back button and submit button get
 * click listeners, which forward to click. The constructor assigns each found view to the matching
 * activity field; the two clickable views are also kept here, so unbind can detach their
 * listeners. unbind nulls every bound field and throws if called a second time.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

public class ReportAndProtectRightsActivity_ViewBinding implements Unbinder {
  private ReportAndProtectRightsActivity target;

  /**
   * The two stored views are the only ones carrying listeners, which unbind removes. The numbers
   * in the names are used as they stand.
   */
  private View view2131296519;

  private View view2131297081;

  /**
   * The decor view is the lookup root, so each bound id must be present in the activity's inflated
   * layout.
   */
  public ReportAndProtectRightsActivity_ViewBinding(ReportAndProtectRightsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportAndProtectRightsActivity_ViewBinding(final ReportAndProtectRightsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    view2131296519 = view;
    // The debouncing listener drops a tap that follows another too closely before forwarding it to
    // click.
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
    // Unlike the real-name screen's binding, tv_sure is also assigned to a field here, so the
    // activity holds a tvSure reference.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'click'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rcJb = Utils.findRequiredViewAsType(source, R.id.rc_jb, "field 'rcJb'", RecyclerView.class);
    target.rcPic = Utils.findRequiredViewAsType(source, R.id.rc_pic, "field 'rcPic'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  /**
   * Drops the activity's view references and listeners, so the views no longer call back into it.
   */
  @Override
  public void unbind() {
    ReportAndProtectRightsActivity target = this.target;
    // Nulling this.target first makes any repeated unbind fail with an exception instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.ivCommonRight = null;
    target.tvCommonRight = null;
    target.rlCommonTitle = null;
    target.tvSure = null;
    target.rcJb = null;
    target.rcPic = null;
    target.etContent = null;

    // Listeners are detached before the stored views are released, because these fields are the
    // only references to the views that carry them.
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
  }
}
