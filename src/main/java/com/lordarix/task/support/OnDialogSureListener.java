/*
 * A single callback with no arguments, the confirm counterpart of OnDialogCancelListener.
 */
package com.lordarix.task.support;

/**
 * Called after the tip dialog's confirm button closed the dialog.
 */
public interface OnDialogSureListener {
    void onSure();
}
