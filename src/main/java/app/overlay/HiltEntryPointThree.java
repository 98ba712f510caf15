/*
 * Declares an empty interface with no methods, constants or type parameters.
 */
package app.overlay;

public interface HiltEntryPointThree {

}
