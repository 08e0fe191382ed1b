/*
 * Holds the single token string read from a serialized JSON "token" field.
 */
package com.zaldenex.sdk.android.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse(
    @SerialName("token") val token: String
)
