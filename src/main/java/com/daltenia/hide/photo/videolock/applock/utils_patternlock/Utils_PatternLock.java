package com.daltenia.hide.photo.videolock.applock.utils_patternlock;

import java.util.List;

/**
 * Turns a drawn pattern into the string that is stored and compared: each dot's index
 * (row × dot count + column), in drawing order; e.g. the top row left to right is "012".
 */
public class Utils_PatternLock {

    public static String patternToString(PatternLock_View patternLockView, List<PatternLock_View.Dot> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (PatternLock_View.Dot dot : pattern) {
            sb.append(dot.getRow() * patternLockView.getDotCount() + dot.getColumn());
        }
        return sb.toString();
    }
}
