package app.rules;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * A group of {@link Rule} objects
 */
public class RuleSet {
    /**
     * Plain holder; its lists and pattern start null and enabled starts false until assigned.
     */
    public ArrayList<String> names;
    public ArrayList<Rule> rules;

    public Pattern pattern;
    public boolean enabled;
}
