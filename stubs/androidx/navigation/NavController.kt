// Stand-in for AndroidX Navigation's NavController (not served as a jar here): holds a graph and
// moves the current destination within it.
package androidx.navigation

import android.os.Bundle

class NavController {
    private var navGraph: NavGraph? = null

    val graph: NavGraph
        get() = navGraph ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")

    var currentDestination: NavDestination? = null
        private set

    /**
     * Ignores the args and sets no destination; Navigation's setGraph opens the start destination.
     */
    fun setGraph(graph: NavGraph, startDestinationArgs: Bundle?) {
        navGraph = graph
    }

    fun navigate(resId: Int) {
        currentDestination = graph.nodes[resId]
            ?: throw IllegalArgumentException("Navigation destination $resId is unknown to this NavController")
    }
}
