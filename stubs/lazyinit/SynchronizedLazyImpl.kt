// Stand-in for the Kotlin stdlib's SynchronizedLazyImpl (private there): lazy(SYNCHRONIZED).
package lazyinit

class SynchronizedLazyImpl<out T>(initializer: () -> T) :
    Lazy<T> by lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
