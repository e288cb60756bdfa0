/*
 * Callbacks through which a pattern lock view reports a pattern being started, extended, completed
 * or cleared.
 */
package com.daltenia.hide.photo.videolock.applock.utils_patternlock;

import java.util.List;

public interface ListenerPatternLockView {

    void onStarted();

    void onProgress(List<PatternLock_View.Dot> progressPattern);

    void onComplete(List<PatternLock_View.Dot> pattern);

    void onCleared();
}
