/*
 * Passes a target to the given navigator unchanged.
 */
package com.raltevo.android.vhbuildertools.navigation

object NavigationHelper {
    fun navigate(navigator: NbNavigator, target: NavigationTarget) {
        navigator.navigate(target)
    }
}
