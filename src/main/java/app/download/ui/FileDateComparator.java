package app.download.ui;

import java.io.File;
import java.util.Comparator;

/**
 * Sorts files newest first by comparing the second file's lastModified time to the first's; one
 * shared instance is exposed for reuse.
 */
public final class FileDateComparator implements Comparator<File> {
    public static final FileDateComparator instance = new FileDateComparator();


    @Override
    public final int compare(File obj, File obj2) {
        return Long.valueOf(obj2.lastModified()).compareTo(obj.lastModified());
    }
}
