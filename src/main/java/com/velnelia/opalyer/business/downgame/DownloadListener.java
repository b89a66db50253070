package com.velnelia.opalyer.business.downgame;

/**
 * What DownloadManager tells the screen that watches one game's download. Called on the download
 * thread, so a screen posts to its own thread before touching views.
 */
public interface DownloadListener {

    /**
     * progress is 0 to 100, groupId the task's record id ("" for the plain game), size the bytes
     * fetched so far as text.
     */
    void onProgress(int progress, String groupId, String size);

    void onDownloadComplete();

    /**
     * state is the task's new type: 0 waiting, 1 downloading, 2 paused (also after a failed
     * file), 3 waiting for Wi-Fi.
     */
    void onDownloadStateChanged(int state);
}
