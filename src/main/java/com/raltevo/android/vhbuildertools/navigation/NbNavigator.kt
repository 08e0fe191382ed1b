/*
 * Moves the activity's navigation controller to the target's destination id; that id must exist in
 * the controller's current graph, or navigate throws.
 */
package com.raltevo.android.vhbuildertools.navigation

import com.raltevo.android.vhbuildertools.remoteconfig.RemoteConfigService
import uk.co.ralvavio.nbrownapp.screens.base.BaseActivity

class NbNavigator(private val activity: BaseActivity, private val remoteConfigService: RemoteConfigService) {
    fun navigate(target: NavigationTarget) {
        activity.navController.navigate(target.destinationId)
    }
}
