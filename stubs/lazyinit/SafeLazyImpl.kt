// Stand-in for the Kotlin stdlib's SafePublicationLazyImpl (private there): lazy(PUBLICATION).
package lazyinit

class SafeLazyImpl<out T>(initializer: () -> T) :
    Lazy<T> by lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
