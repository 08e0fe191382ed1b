/*
 * Carries an error response's id, type, numeric status and detail text, all read from same-named
 * JSON fields.
 */
package uk.co.ralvavio.nbrownapp.checkout.data.delivery.parcelshop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ParcelShopError(
    @Json(name = "errorId") val errorId: String,
    @Json(name = "errorType") val errorType: String,
    @Json(name = "status") val status: Int,
    @Json(name = "errorDetail") val errorDetail: String
)
