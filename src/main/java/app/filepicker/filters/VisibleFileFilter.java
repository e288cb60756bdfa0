/*
 * Rejects the files that File.isHidden reports as hidden, such as dot-prefixed names on Android,
 * and accepts all others.
 */
package app.filepicker.filters;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;

public class VisibleFileFilter
  implements FileFilter, Serializable
{
  @Override
  public boolean accept(File file)
  {
    return !file.isHidden();
  }
}
