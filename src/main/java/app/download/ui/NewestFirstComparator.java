/*
 * Raw Comparator over File objects that orders by lastModified, newest first; e.g. times 200 and
 * 100 compare as -1, putting the 200 file first.
 */
package app.download.ui;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstComparator implements Comparator {
    public static final NewestFirstComparator instance = new NewestFirstComparator();

    @Override
    public final int compare(Object first, Object second) {
        // Arguments that are not Files throw ClassCastException.
        File lhs = (File) first;
        File rhs = (File) second;
        return Long.valueOf(rhs.lastModified()).compareTo(lhs.lastModified());
    }
}
