/*
 * A single callback with no arguments; it receives nothing about the dialog.
 */
package com.lordarix.task.support;

/**
 * Called after the tip dialog's cancel button closed the dialog.
 */
public interface OnDialogCancelListener {
    void onCancel();
}
