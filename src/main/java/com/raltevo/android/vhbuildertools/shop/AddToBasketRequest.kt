/*
 * Describes one add-to-basket call; BasketRepository adds its quantity to the bag count and logs
 * the whole request.
 */
package com.raltevo.android.vhbuildertools.shop

data class AddToBasketRequest(
    val productId: String,
    val quantity: Int,
    val sizeDescription: String,
    val price: Float,
    val productInfo: ProductInfo,
)

data class ProductInfo(
    val brandCode: String,
    val productName: String,
)
