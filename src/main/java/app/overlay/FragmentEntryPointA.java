/*
 * Empty marker interface; InjectableFragmentC casts its generated component to this type before
 * injecting.
 */
package app.overlay;

public interface FragmentEntryPointA {
}
