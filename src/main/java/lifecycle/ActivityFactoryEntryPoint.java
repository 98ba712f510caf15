/*
 * A component implementing this hands its ViewModelFactorySource to the screen through one
 * accessor.
 */
package lifecycle;

/** Entry point of a screen's component for its ViewModel factory (InjectableActivity). */
public interface ActivityFactoryEntryPoint {
    ViewModelFactorySource viewModelFactorySource();
}
