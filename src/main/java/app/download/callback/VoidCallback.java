/*
 * Callback with one no-argument method, so a lambda can implement it.
 */
package app.download.callback;

public interface VoidCallback {
    void onTrigger();
}
