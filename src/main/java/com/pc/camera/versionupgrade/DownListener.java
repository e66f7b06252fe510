/*
 * Callbacks for a download's start, progress, success path and failure.
 */
package com.pc.camera.versionupgrade;

public interface DownListener {
    void downStart();
    void downProgress(int currentProgress,long length);
    void downSuccess(String filePath);
    void downFailed(String message);
}
