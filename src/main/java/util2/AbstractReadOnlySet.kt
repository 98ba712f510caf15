/*
 * Gives read-only sets equality by size plus membership and a hash that sums element hashes, so
 * order never matters; null counts as zero.
 */
package util2

public abstract class AbstractReadOnlySet<E> : AbstractReadOnlyCollection<E>(), Set<E> {

   public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Set<*>) return false

      @Suppress("UNCHECKED_CAST")
      return size == other.size && containsAll(other as Collection<E>)
   }


   public override fun hashCode(): Int {
      return this.fold(0) { acc, elem ->
         acc + (elem?.hashCode() ?: 0)
      }
   }
}
