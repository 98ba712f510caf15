/*
 * Builds new insertion-ordered sets with one element removed or added, leaving the receiver
 * unchanged.
 */
package util2

public inline fun <T> Set<T>.minus(element: T): LinkedHashSet<T> {
   val result = LinkedHashSet<T>(CollectionUtils.mapCapacity(this.size))
   var removed = false
   for (item in this) {
      // The flag ensures only the first equal item is skipped.
      if (!removed && item == element) {
         removed = true
      } else {
         result.add(item)
      }
   }
   return result
}

public inline fun <T> Set<T>.plus(element: T): LinkedHashSet<T> {
   val result = LinkedHashSet<T>(CollectionUtils.mapCapacity(this.size + 1))
   result.addAll(this)
   // An element already present is not added again and keeps its place.
   result.add(element)
   return result
}
