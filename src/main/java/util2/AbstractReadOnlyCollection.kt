package util2

/** The read-only collection base: size and iterator left to the subclass. */
typealias AbstractReadOnlyCollection<E> = AbstractCollection<E>
