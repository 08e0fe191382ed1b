/*
 * Lists navigation targets, each carrying the integer id of its graph destination.
 */
package com.raltevo.android.vhbuildertools.navigation

enum class NavigationTarget(val destinationId: Int) {
    ACCOUNT(1),
}
