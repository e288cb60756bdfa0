/*
 * Accepts every directory whatever its name, and accepts any other file only when its whole name
 * matches the pattern.
 */
package app.filepicker.filters;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.regex.Pattern;

public class RegexFileFilter
  implements FileFilter, Serializable
{
  public final Pattern pattern;

  public RegexFileFilter(Pattern pattern, boolean flag)
  {
    this.pattern = pattern;
  }

  @Override
  public boolean accept(File file)
  {
    // matches() needs a full match, so ".*\\.pdf" accepts "a.pdf" and rejects "a.pdf.bak".
    return (file.isDirectory()) || (this.pattern.matcher(file.getName()).matches());
  }
}
