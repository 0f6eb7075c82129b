/*
 * Mirrors the three android.text.TextWatcher callbacks with identical signatures, so an
 * implementer can forward each call one-to-one.
 */
package com.lordarix.task.support;

import android.text.Editable;

/**
 * The TextWatcher calls, handed on by the price input watcher after it has applied its own rules.
 */
public interface MyTextWatcherListener {
    void beforeTextChanged(CharSequence s, int start, int count, int after);

    void onTextChanged(CharSequence s, int start, int before, int count);

    void afterTextChanged(Editable s);
}
