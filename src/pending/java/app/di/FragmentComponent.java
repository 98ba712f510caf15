package app.di;

/**
 * Carries no state of its own beyond the two parent components passed in; injected members come
 * from them.
 */
public final class FragmentComponent implements
    app.views.ViewInjector,
    app.screens.CameraScreenInjector,
    app.screens.GalleryScreenInjector,
    app.screens.HomeScreenInjector,
    app.screens.MapScreenInjector,
    app.screens.PreviewScreenInjector,
    app.screens.SettingsScreenInjector,
    app.screens.TemplateScreenInjector,
    app.map.location.LocationMapInjector,
    app.map.location.LocationPickerInjector,
    app.map.location.LocationSearchInjector,
    app.maphelper.entry.MapLayerInjector,
    app.maphelper.entry.MapStyleInjector,
    app.maphelper.entry.MapTypeInjector,
    app.overlay.AddressOverlayInjector,
    app.overlay.AltitudeOverlayInjector,
    app.overlay.AccuracyOverlayInjector,
    app.overlay.CompassOverlayInjector,
    app.overlay.CoordinatesOverlayInjector,
    app.overlay.DateTimeOverlayInjector,
    app.overlay.WeatherOverlayInjector,
    app.overlay.TemperatureOverlayInjector,
    app.overlay.HumidityOverlayInjector,
    app.overlay.WindOverlayInjector,
    app.overlay.PressureOverlayInjector,
    app.overlay.MagneticFieldOverlayInjector,
    app.overlay.NoteOverlayInjector,
    app.overlay.LogoOverlayInjector,
    app.overlay.MapOverlayInjector,
    app.overlay.PlusCodeOverlayInjector,
    app.overlay.TimeZoneOverlayInjector,
    app.overlay.SoundLevelOverlayInjector,
    app.overlay.NumberingOverlayInjector,
    app.overlay.HashtagOverlayInjector,
    app.overlay.FontOverlayInjector,
    app.overlay.ColorOverlayInjector,
    app.overlay.PositionOverlayInjector,
    app.overlay.SizeOverlayInjector,
    app.overlay.BackgroundOverlayInjector,
    app.overlay.LayoutOverlayInjector,
    app.overlay.PreviewOverlayInjector,
    app.overlay.TemplateOverlayInjector,
    lifecycle.FragmentFactoryEntryPoint,
    components.GeneratedComponentMarker {

  public final SingletonComponentImpl singletonComponent;

  public final AppComponent appComponent;

  // Holds both parents so fragment injections can reach singleton and activity-level providers.
  public FragmentComponent(SingletonComponentImpl singletonComponent, AppComponent appComponent
      ) {
    this.singletonComponent = singletonComponent;
    this.appComponent = appComponent;
  }
}
