/*
 * Callback with one int-taking method, so a lambda can implement it.
 */
package app.download.callback;

public interface IntCallback {
    void onIndexChanged(int i);
}
