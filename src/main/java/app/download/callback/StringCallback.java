/*
 * Callback with one String-taking method, so a lambda can implement it.
 */
package app.download.callback;

public interface StringCallback {
    void onValue(String s);
}
