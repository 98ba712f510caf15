/*
 * Pairs a key and total size with child trees of the same shape, forming a recursive size
 * breakdown.
 */
package fragment

private data class SizeTree(
    val key: String,
    val totalSize: Int,
    val subTrees: List<SizeTree>,
)
