/*
 * Mutable holder for one rule: text, regex pattern, word set and two flags.
 */
package app.rules;

import java.util.HashSet;
import java.util.regex.Pattern;

public class Rule {

    public String text;

    public Pattern pattern;

    public HashSet<String> words;

    public boolean negated;

    public boolean caseSensitive;
}
