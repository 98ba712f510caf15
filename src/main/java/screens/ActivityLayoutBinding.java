/*
 * Five untyped public fields, all null until the code that fills them sets them.
 */
package screens;

/** The values a request builder of type 11 (viewbinding.ItemBinding) copies from. */
public final class ActivityLayoutBinding {
    public Object dataSource;
    public Object dispatchAdapter;
    public Object eventHandler;
    public Object eventLogger;
    public Object imageLoader;
}
