/*
 * Memberless marker interfaces, one for each screen, that only give each injection target a type.
 * The cast in ActivityInjectionBase succeeds only if the activity component implements the
 * screen's interface, so a new screen needs its interface here and on that component.
 */
package app.ui.callbacks

// The activity component (app.di.AppComponent) as each screen's injector: ActivityInjectionBase
// casts it to the screen's interface before filling that screen's fields. They declare nothing.

interface AboutComponent
interface CompassActivityInjector
interface CameraComponent
interface EditComponent
interface ErrorHandlingComponent
interface FeedbackComponent
interface FileNameComponent
interface FolderNameComponent
interface GalleryComponent
interface HomeComponent
interface MarkerComponent
interface MediaComponent
interface OnboardingComponent
interface PermissionComponent
interface PhotosMapComponent
interface PremiumComponent
interface PrivacyComponent
interface SetLocationComponent
interface SettingsComponent
interface StartComponent
interface TemplateSettingsComponent
interface TemplatesComponent
interface TemplatesFullComponent
interface VideoComponent
