package lifecycle;

/** Marks a component as an entry point of the generated DI graph; it declares nothing. */
public interface ViewModelFactoriesEntryPoint {
}
