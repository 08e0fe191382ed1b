/*
 * Checks that kotlinx JSON decodes a token object and throws SerializationException when the token
 * key is absent, so the token has no default value.
 */
package com.zaldenex.sdk.android.network

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TokenResponseTest {
    @Test
    fun decodesTheTokenAndFailsWithoutOne() {
        assertEquals(TokenResponse("abc"), Json.decodeFromString<TokenResponse>("""{"token":"abc"}"""))
        assertThrows(SerializationException::class.java) { Json.decodeFromString<TokenResponse>("{}") }
    }
}
