/*
 * Holds a volatile shared instance field, so writes show across threads, beside a lock object.
 */
package app.ui.support;

public final class SingletonHolder {
    public static volatile SingletonHolder instance;
    public static final SingletonLock lock = new SingletonLock();
}
