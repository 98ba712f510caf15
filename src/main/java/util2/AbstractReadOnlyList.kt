/*
 * Gives read-only lists the List contract for equality, hashing, searching, iteration and
 * sub-views. Every check walks elements in order using ==, and positional iterators and sublists
 * are delegated to ReadOnlyListIterator and SubList over this list.
 */
package util2

import app.callbacks2.ArrayIterator

public abstract class AbstractReadOnlyList<E> : AbstractReadOnlyCollection<E>(), List<E> {

   public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is List<*>) return false

      // Checking sizes first lets the paired walk below never ask the other iterator for more
      // elements than it has.
      if (size != other.size) return false

      val otherIterator = other.iterator()
      for (elem in this) {
         @Suppress("UNCHECKED_CAST")
         val elemOther = otherIterator.next() as E
         if (elem != elemOther) {
            return false
         }
      }
      return true
   }


   public override fun hashCode(): Int {
      var hashCode = 1
      val it = iterator()
      while (it.hasNext()) {
         val e = it.next()
         // Null elements count as 0; for [1, 2] the result is 31 * (31 * 1 + 1) + 2 = 994.
         hashCode = 31 * hashCode + (e?.hashCode() ?: 0)
      }
      return hashCode
   }


   public override fun indexOf(elem: E): Int {
      var index = 0
      for (item in this) {
         if (item == elem)
            return index
         index++
      }
      return -1
   }


   public override fun iterator(): Iterator<E> = @Suppress("UNCHECKED_CAST") (ArrayIterator(this) as Iterator<E>)


   public override fun lastIndexOf(elem: E): Int {
      // Starts past the last element and walks backward, so the first match found is the last one.
      val it = listIterator(size)
      while (it.hasPrevious()) {
         if (it.previous() == elem)
            // After previous() returns an element, nextIndex() is that element's own index.
            return it.nextIndex()
      }
      return -1
   }


   public override fun listIterator(): ListIterator<E> = ReadOnlyListIterator(
      this,
      0
   )


   public override fun subList(fromIndex: Int, toIndex: Int): List<E> = SubList(
      this,
      fromIndex,
      toIndex
   )


   public override fun listIterator(index: Int): ListIterator<E> = ReadOnlyListIterator(
      this,
      index
   )
}
