/*
 * Empty marker interface with no members. HiltPrefsAndSettingsFragment casts its generated
 * component to it.
 */
package app.screens;

public interface ComponentEntryPoint {
}
