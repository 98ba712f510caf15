/*
 * Empty marker interface; InjectableFragmentG casts its generated component to this type for
 * injection.
 */
package app.overlay;

public interface FragmentEntryPointI {
}
