/*
 * Callback contract for a circular progress view: progress changes, the end of an update,
 * switching indeterminate mode, and animation reset.
 */
package com.draravio.akhborrus.customviews;

public interface CircularProgressViewListener {

    void onProgressUpdate(float currentProgress);
    void onProgressUpdateEnd(float currentProgress);
    void onModeChanged(boolean isIndeterminate);
    void onAnimationReset();
}
