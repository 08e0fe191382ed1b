/*
 * Holds one process-wide wishlist count in a state flow, null until someone sets it; callers read
 * and write it through the returned flow.
 */
package com.raltevo.android.vhbuildertools.wishlist

import kotlinx.coroutines.flow.MutableStateFlow

class WishlistRepository private constructor() {
    // Null until the wishlist count is known.
    private val wishlistCount = MutableStateFlow<Int?>(null)

    fun getWishlistCount(): MutableStateFlow<Int?> = wishlistCount

    companion object {
        private val instance = WishlistRepository()

        fun get() = instance
    }
}
