/*
 * Binds ReleaseFragment's RecyclerView from a view tree and clears it on `unbind`, which may run
 * only once.
 */
package com.lordarix.task.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordarix.task.R;

public class ReleaseFragment_ViewBinding implements Unbinder {
    private ReleaseFragment target;

    public ReleaseFragment_ViewBinding(ReleaseFragment target, View source) {
        this.target = target;

        target.rcRelease = Utils.findRequiredViewAsType(source, R.id.rc_release, "field 'rcRelease'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReleaseFragment target = this.target;
        // A second `unbind` throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcRelease = null;
    }
}
