/*
 * Plain mutable holder for one app record of four strings.
 */
package app.model;

public class AppInfo {

    public String key;

    public String value;

    public String type;

    public String label;
}
