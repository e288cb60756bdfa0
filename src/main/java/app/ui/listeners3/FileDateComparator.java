/*
 * Orders files by modification time, newest first, through one shared stateless instance.
 */
package app.ui.listeners3;

import java.io.File;
import java.util.Comparator;

public final  class FileDateComparator implements Comparator<File> {

  public static final FileDateComparator instance = new FileDateComparator();

  // Newest files first
  @Override
  public final int compare(File file1, File file2) {
      // The arguments are swapped to reverse the order; missing files report 0 from lastModified
      // and so sort last.
      return Long.valueOf(file2.lastModified()).compareTo(file1.lastModified());
  }
}
