/*
 * Builds the main navigation graph once, with one destination per NavigationTarget keyed by that
 * target's destinationId.
 */
package com.raltevo.android.vhbuildertools.navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

object NavGraphs {
    // One destination for each navigation target.
    val main = NavGraph(*NavigationTarget.values().map { NavDestination(it.destinationId) }.toTypedArray())
}
