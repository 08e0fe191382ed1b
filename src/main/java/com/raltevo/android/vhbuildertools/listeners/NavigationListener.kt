/*
 * Declares the single callback an implementer handles when the account control is clicked.
 */
package com.raltevo.android.vhbuildertools.listeners

interface NavigationListener {
    fun onAccountClick()
}
