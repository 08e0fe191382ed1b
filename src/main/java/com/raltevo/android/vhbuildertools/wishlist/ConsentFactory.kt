package com.raltevo.android.vhbuildertools.wishlist

import kotlinx.coroutines.flow.MutableStateFlow

class ConsentFactory private constructor() {
    // Null until the wishlist count is known.
    private val wishlistCount = MutableStateFlow<Int?>(null)

    fun getWishlistCount(): MutableStateFlow<Int?> = wishlistCount

    companion object {
        private val instance = ConsentFactory()

        fun get() = instance
    }
}
