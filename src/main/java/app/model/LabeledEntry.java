/*
 * Holds a titled entry whose visibility, label, required flag and hint are fixed at construction;
 * checked is the only field that can change.
 */
package app.model;

public class LabeledEntry {

    public final String title;

    public final boolean visible;

    public final String label;

    public final boolean required;

    public final String hint;

    public boolean checked;

    public LabeledEntry(String title, boolean visible, String label, boolean required, String hint) {
        this.title = title;
        this.visible = visible;
        this.label = label;
        this.required = required;
        this.hint = hint;
    }
}
