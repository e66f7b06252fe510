/*
 * Callback contract reporting a progress bar's current value against its maximum.
 */
package com.pc.camera.versionupgrade;

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
