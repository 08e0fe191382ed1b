/*
 * Installs a graph on the activity's navigation controller and passes args to the graph's start
 * destination.
 */
package com.raltevo.android.vhbuildertools.navutils

import android.os.Bundle
import androidx.navigation.NavGraph
import uk.co.ralvavio.nbrownapp.screens.base.BaseActivity

object NavigationUtils {
    fun setup(activity: BaseActivity, args: Bundle?, graph: NavGraph) {
        activity.navController.setGraph(graph, args)
    }
}
