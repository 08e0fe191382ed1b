// Stand-in for AndroidX Navigation's NavGraph (not served as a jar here): its destinations by id.
package androidx.navigation

import androidx.collection.SparseArrayCompat

/**
 * No start destination, unlike Navigation's NavGraph.
 */
class NavGraph(vararg destinations: NavDestination) {
    val nodes = SparseArrayCompat<NavDestination>().apply {
        destinations.forEach { put(it.id, it) }
    }
}
