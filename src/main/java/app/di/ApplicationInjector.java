package app.di;

/** The singleton component as the application's injector (BaseApplication injects through it). */
public interface ApplicationInjector {
}
