/*
 * Empty marker interface; InjectableFragmentE casts its generated component to this type for
 * injection.
 */
package app.overlay;

public interface FragmentEntryPointE {
}
