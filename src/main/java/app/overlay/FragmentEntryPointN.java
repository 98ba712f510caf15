/*
 * Empty interface declaring no members; any class can implement it without extra methods.
 */
package app.overlay;

public interface FragmentEntryPointN {
}
