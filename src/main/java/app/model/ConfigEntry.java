/*
 * Holds a named entry with a flag, a string value and a level, all fixed at construction; only
 * active can be changed later.
 */
package app.model;

public class ConfigEntry {

    public final String name;

    public final boolean flagged;

    public final String value;

    public final int level;

    public boolean active;

    // the fourth argument is accepted but not stored
    public ConfigEntry(String name, boolean flagged, String value, boolean active, int level) {
        this.name = name;
        this.flagged = flagged;
        this.value = value;
        this.level = level;
    }
}
