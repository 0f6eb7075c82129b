package com.valrorex.lawyer.baselibrary;

import java.io.File;

/**
 * 文件下载的回调: onDownloadSuccess and onDownloadFailed come on the main thread, onDownloading on
 * the thread that reads the file.
 */
public interface OnDownloadListener {

    void onDownloadSuccess(File file);

    void onDownloading(int progress);

    void onDownloadFailed(Exception e);
}
