// Stand-in for the Kotlin stdlib's ListBuilder (internal there): a list that grows until it is
// marked read-only.
package collect

class GrowableList<E>(initialCapacity: Int) : AbstractMutableList<E>(), RandomAccess {
    private val items = ArrayList<E>(initialCapacity)

    /**
     * Settable both ways here; in the stdlib's ListBuilder only build() sets it, to true.
     */
    var readOnly = false

    val length: Int get() = items.size

    override val size: Int get() = items.size

    override fun get(index: Int): E = items[index]

    override fun set(index: Int, element: E): E {
        checkMutable()
        return items.set(index, element)
    }

    override fun add(index: Int, element: E) {
        checkMutable()
        items.add(index, element)
    }

    override fun removeAt(index: Int): E {
        checkMutable()
        return items.removeAt(index)
    }

    fun checkMutable() {
        if (readOnly) throw UnsupportedOperationException()
    }

    companion object {
        val EMPTY = GrowableList<Nothing>(0).also { it.readOnly = true }
    }
}
