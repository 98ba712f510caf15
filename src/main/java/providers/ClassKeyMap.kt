/*
 * The keys keep the map's iteration order, and each is turned into a string with toString.
 */
package providers

/** The class names of the view models the DI graph builds, in SwitchingProvider index order. */
class ClassKeyMap(map: Map<*, *>) {
    val keys: List<String> = map.keys.map { it.toString() }
}
