/*
 * Two-value enum with ALWAYS at ordinal 0 and LAST at ordinal 1; reordering the constants changes
 * their ordinals.
 */
package app.ui;

public enum ShowMode {

    ALWAYS,

    LAST

}
