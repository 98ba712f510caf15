/*
 * Exposes the component only as Object, so callers cast it to the type they need.
 */
package components;

/** Something that holds a generated component (the application's singleton component). */
public interface ComponentSource {
    Object component();
}
