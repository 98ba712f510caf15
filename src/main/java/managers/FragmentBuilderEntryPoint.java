/*
 * One accessor through which a component hands out its ContextModule.
 */
package managers;

import modules.ContextModule;

/** Entry point of a screen's component for what its fragments' components are built from. */
public interface FragmentBuilderEntryPoint {
    ContextModule contextModule();
}
