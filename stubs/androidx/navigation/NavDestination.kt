// Stand-in for AndroidX Navigation's NavDestination (not served as a jar here): a destination by id.
package androidx.navigation

open class NavDestination(val id: Int)
