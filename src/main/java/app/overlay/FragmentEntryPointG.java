/*
 * Empty marker interface; InjectableFragmentF casts its generated component to this type for
 * injection.
 */
package app.overlay;

public interface FragmentEntryPointG {
}
