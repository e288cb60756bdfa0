/*
 * Declares an empty interface with no methods, so a class can implement it without adding any
 * members.
 */
package app.storage.callbacks;

public interface FileActionCallback {
}
