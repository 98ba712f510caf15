package app.di;

import components.GeneratedComponentMarker;
import flags.FlagsEntryPoint;
import managers.RetainedBuilderEntryPoint;
import modules.ContextModule;
import providers.ValueProvider;
import support.SwitchingProviders;

/**
 * Holds the application-wide providers; each field is a lazy switching provider keyed by its
 * index.
 */
public final class SingletonComponentImpl implements
    ApplicationInjector,
    FlagsEntryPoint,
    RetainedBuilderEntryPoint,
    GeneratedComponentMarker {

  /**
   * The context module supplying the application context to other components.
   */
  public final ContextModule billingModule;

  public final SingletonComponentImpl component;

  public final ValueProvider provider2;

  public final ValueProvider provider1;

  public final ValueProvider provider3;

  public final ValueProvider provider0;

  public final ValueProvider provider4;

  public final ValueProvider provider6;

  public final ValueProvider provider7;

  public final ValueProvider provider8;

  public final ValueProvider provider9;

  public final ValueProvider provider5;

  public final ValueProvider provider11;

  public final ValueProvider provider10;

  public final ValueProvider provider12;

  public final ValueProvider provider13;

  public final ValueProvider provider14;

  public final ValueProvider provider15;

  public final ValueProvider provider16;

  public final ValueProvider provider20;

  public final ValueProvider provider19;

  public final ValueProvider provider18;

  public final ValueProvider provider17;

  /**
   * Fields are assigned in a fixed order that does not follow their index; each field's name
   * number matches the index passed to create.
   */
  public SingletonComponentImpl(ContextModule billingModule) {
    this.component = this;
    this.billingModule = billingModule;

    // Creation here only records the index; the object behind it is built when get() is first
    // called.
    this.provider2 = SwitchingProviders.create(this, 2);
    this.provider1 = SwitchingProviders.create(this, 1);
    this.provider3 = SwitchingProviders.create(this, 3);
    this.provider0 = SwitchingProviders.create(this, 0);
    this.provider4 = SwitchingProviders.create(this, 4);
    this.provider6 = SwitchingProviders.create(this, 6);
    this.provider7 = SwitchingProviders.create(this, 7);
    this.provider8 = SwitchingProviders.create(this, 8);
    this.provider9 = SwitchingProviders.create(this, 9);
    this.provider5 = SwitchingProviders.create(this, 5);
    this.provider11 = SwitchingProviders.create(this, 11);
    this.provider10 = SwitchingProviders.create(this, 10);
    this.provider12 = SwitchingProviders.create(this, 12);
    this.provider13 = SwitchingProviders.create(this, 13);
    this.provider14 = SwitchingProviders.create(this, 14);
    this.provider15 = SwitchingProviders.create(this, 15);
    this.provider16 = SwitchingProviders.create(this, 16);
    this.provider20 = SwitchingProviders.create(this, 20);
    this.provider19 = SwitchingProviders.create(this, 19);
    this.provider18 = SwitchingProviders.create(this, 18);
    this.provider17 = SwitchingProviders.create(this, 17);
  }
}
