/*
 * Empty marker interface; InjectableFragmentH casts its generated component to this type for
 * injection.
 */
package app.overlay;

public interface FragmentEntryPointK {
}
