// Stand-in for the Kotlin stdlib's UnsafeLazyImpl (internal there, renamed AppConfig): lazy(NONE).
package lazyinit

class AppConfig<out T>(initializer: () -> T) :
    Lazy<T> by lazy(LazyThreadSafetyMode.NONE, initializer)
