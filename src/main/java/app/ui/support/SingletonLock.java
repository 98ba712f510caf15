package app.ui.support;

/** The monitor that guards creating the single SingletonHolder instance. */
public final class SingletonLock {
}
