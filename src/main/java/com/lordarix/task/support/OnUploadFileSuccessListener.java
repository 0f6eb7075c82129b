/*
 * A single-method callback that gets the whole id list at once, not one call per file.
 */
package com.lordarix.task.support;

import java.util.List;

/**
 * Receives the ids the server gave the uploaded files, in the order the files were sent.
 */
public interface OnUploadFileSuccessListener {
    void onSuccess(List<String> fileIds);
}
