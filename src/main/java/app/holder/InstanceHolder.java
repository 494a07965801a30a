/*
 * Exposes one SharedService, created at class initialization, through an unchangeable public
 * static reference.
 */
package app.holder;

public final class InstanceHolder {
    public static final SharedService instance = new SharedService();
}
