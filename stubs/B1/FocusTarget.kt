// Stand-in for balloon's ViewPropertyDelegate (internal there; R8-merged, renamed FocusTarget): a
// property value whose every change runs the invalidator (the view's invalidate()).
package B1

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FocusTarget(
    kind: Int,
    private var value: Any?,
    private val invalidator: () -> Any?,
    flag: Boolean
) : ReadWriteProperty<Any?, Any?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        if (this.value != value) {
            this.value = value
            invalidator()
        }
    }
}
