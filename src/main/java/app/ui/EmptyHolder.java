/*
 * Declares a class with no fields or methods; its instances carry no state, so only their identity
 * or type can matter.
 */
package app.ui;

public final class EmptyHolder {}
