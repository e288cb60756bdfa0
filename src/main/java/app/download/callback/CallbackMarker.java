/*
 * Declares no methods, so any class can carry it as a type marker.
 */
package app.download.callback;

public interface CallbackMarker {
}
