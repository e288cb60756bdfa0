/*
 * Combines FileFilter instances with logical AND. The filters are checked in list order, and the
 * check stops at the first one that rejects the file.
 */
package app.filepicker.filters;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class CompositeFileFilter
  implements FileFilter, Serializable
{
  public final ArrayList<FileFilter> filters;

  public CompositeFileFilter(ArrayList<FileFilter> filters)
  {
    this.filters = filters;
  }

  @Override
  public boolean accept(File file)
  {
    // An empty list accepts every file. The list is kept by reference, so later changes made by
    // the caller take effect.
    Iterator<FileFilter> iterator = this.filters.iterator();
    while (iterator.hasNext())
      if (!iterator.next().accept(file))
        return false;
    return true;
  }
}
