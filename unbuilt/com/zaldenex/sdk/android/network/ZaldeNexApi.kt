/*
 * Sends order-tracking checkouts from the app to a per-store remote profile API, fetching and
 * keeping a user token on the way. trackOrder launches work on the shared scope, checks for a
 * network, calls ensureToken and then posts a TFCheckout through tfClient. The token lives in
 * ZaldeNex and is written in two places: when ensureToken fetches one through getToken, and when
 * the response validator finds an x-tf-usertoken header. ZaldeNex must have a store key before any
 * request is made, because getServiceDomain throws without one unless a domain override is set.
 */
package com.zaldenex.sdk.android.network

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.raltevo.android.vhbuildertools.cr.m
import com.raltevo.android.vhbuildertools.du.c1
import com.raltevo.android.vhbuildertools.du.e2
import com.raltevo.android.vhbuildertools.du.m0
import com.raltevo.android.vhbuildertools.hr.a
import com.raltevo.android.vhbuildertools.i20.x
import com.raltevo.android.vhbuildertools.mf.f
import com.raltevo.android.vhbuildertools.mu.h
import com.raltevo.android.vhbuildertools.nr.g
import com.raltevo.android.vhbuildertools.or.d
import com.raltevo.android.vhbuildertools.or.l
import com.raltevo.android.vhbuildertools.or.n
import com.raltevo.android.vhbuildertools.rr.b0
import com.raltevo.android.vhbuildertools.rr.e
import com.raltevo.android.vhbuildertools.rr.o0
import com.raltevo.android.vhbuildertools.rr.q0
import com.zaldenex.sdk.android.TFAPIEnvironment
import com.zaldenex.sdk.android.ZaldeNex
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal object ZaldeNexApi {

    private val TAG = ZaldeNexApi::class.java.simpleName
    private val scope = m0.a(f.h() + c1.d)

    /**
     * Built once, when the object is first used. The lambdas below read the service domain, store
     * key and token only when they run, not while the client is being built.
     */
    private val tfClient = run {
        val config = m()
        config.g = true

        // Chain the TLS setup onto any existing engine configuration
        val engineBlock = config.d
        config.d = com.raltevo.android.vhbuildertools.cr.g(
            engineBlock,
            { engineConfig: com.raltevo.android.vhbuildertools.hr.g ->
                val tlsConfig = engineConfig.c
                // The TLS block and the base URL both use getServiceDomain, so they use the same
                // host.
                tlsConfig.e = getServiceDomain()
                tlsConfig.b(CustomTrustManager(tlsConfig))
            }
        )

        // Default request: base URL of the store's profile API and the user token header
        config.a(
            com.raltevo.android.vhbuildertools.jr.i.b,
            com.raltevo.android.vhbuildertools.jr.j { defaultRequest: com.raltevo.android.vhbuildertools.jr.f ->
                val url = defaultRequest.b
                url.a = q0.e
                url.d(getServiceDomain())
                // With store key "acme", the path is "profile/public/v3/acme/". A null store key
                // would put "null" in the path, but getServiceDomain on the line above throws
                // first unless an override domain is set.
                val path = "profile/public/v3/${ZaldeNex.getStoreKey()}/"
                val segments = ArrayList<String>(1)
                segments.add(com.raltevo.android.vhbuildertools.rr.d.g(path, false))
                url.h = segments

                val token = ZaldeNex.getToken()
                // Before the first token exists, requests such as the token fetch go out without
                // this header. A request that already carries the header keeps its own value.
                if (token != null) {
                    val headers = defaultRequest.a
                    if (!headers.contains("X-TF-UserToken")) {
                        headers.e("X-TF-UserToken", token)
                    }
                }
            }
        )

        // JSON content negotiation
        config.a(com.raltevo.android.vhbuildertools.kr.j.c_3) { contentNegotiation: com.raltevo.android.vhbuildertools.kr.c ->
            val json = com.raltevo.android.vhbuildertools.es.b.a_3
            val contentType = e.b
            val converter = com.raltevo.android.vhbuildertools.ds.e(json)
            val configuration = com.raltevo.android.vhbuildertools.cs.a.p0
            val contentTypeMatcher: com.raltevo.android.vhbuildertools.rr.i =
                if (contentType == e.b) {
                    com.raltevo.android.vhbuildertools.kr.m.a
                } else {
                    com.raltevo.android.vhbuildertools.kr.b(contentType)
                }
            configuration.invoke(converter)
            contentNegotiation.b.add(
                com.raltevo.android.vhbuildertools.kr.a(converter, contentType, contentTypeMatcher)
            )
        }

        // Runs on every response, including the token fetch, so a token the server returns in a
        // header replaces the stored one.
        config.a(com.raltevo.android.vhbuildertools.jr.i0.d) { validator: com.raltevo.android.vhbuildertools.jr.f0 ->
            validator.a.add { response: d ->
                val userTokenHeader = response.a()["x-tf-usertoken"]
                if (userTokenHeader != null) {
                    Log.d(TAG, "x-tf-usertoken found on response - calling setToken")
                    ZaldeNex.__internalSetToken(userTokenHeader)
                }

                val statusesToThrowOn = setOf(com.raltevo.android.vhbuildertools.rr.f0.t0)
                // The exception reaches whoever made the request. In trackOrder, that includes
                // failures from ensureToken and getToken, and it ends up in trackOrder's catch.
                if (statusesToThrowOn.contains(response.f())) {
                    throw RuntimeException("NoContent response from True Fit API")
                } else {
                    Unit
                }
            }
        }

        val engine = a.a.a(config.d)
        val client = com.raltevo.android.vhbuildertools.cr.f(engine, config, true)
        // Close the engine once the client's job completes
        (client.s0[e2.S1] as e2).n0(com.raltevo.android.vhbuildertools.cr.n(engine))
        client
    }

    private val tokenMutex = h.a()

    /**
     * This checks only that an active network exists. Throwing RuntimeException stops the caller
     * before any request is built.
     */
    private fun checkConnection() {
        Log.d(TAG, "checkConnection")
        val connectivityManager =
            ZaldeNex.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork == null) {
            throw RuntimeException("ZaldeNexApi - no network connection")
        } else {
            Log.d(TAG, "checkConnection - successful")
        }
    }

    /**
     * A non-blank override is returned as it is and skips the store key check. Otherwise, with
     * store key "acme", Staging gives "acme-consumer.staging" followed by the fixed domain,
     * Development gives ".dev" in that place, and any other environment adds nothing.
     */
    internal fun getServiceDomain(): String {

        val storeKeyOverrideDomain = ZaldeNex.getServiceDomainOverride()

        if (!storeKeyOverrideDomain.isNullOrBlank())
            return storeKeyOverrideDomain

        val apiEnvironment = ZaldeNex.getEnvironment()

        val subDomainSection = when (apiEnvironment) {
            TFAPIEnvironment.Staging -> ".staging"
            TFAPIEnvironment.Development -> ".dev"
            else -> ""
        }

        val consumerSubdomain = ZaldeNex.getStoreKey() ?: throw IllegalStateException(
            "ZaldeNex.init wasn't called"
        )

        return "$consumerSubdomain-consumer$subDomainSection.truefitcorp.com"
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun getToken(): String {
        checkConnection()
        val request = g()
        o0.b(request.a, "token")
        request.b = b0.c
        val response = n(request, tfClient).b(l(null)) as d

        val type = typeOf<TokenResponse?>()
        val tokenResponse = response.b()
            .a(x.W(TokenResponse::class, type.javaType, type)) as TokenResponse?

        Log.d(TAG, "getToken " + "Current thread: " + Thread.currentThread().toString())

        return tokenResponse?.token
            ?: throw RuntimeException("True Fit token API didn't return a token")
    }

    /**
     * Returns as soon as the work is launched on scope, so callers never see failures. Any
     * exception from the connection check, the token step or the request is only logged.
     */
    @JvmStatic
    @OptIn(ExperimentalStdlibApi::class)
    fun trackOrder(
        orderId: String,
        products: List<TFTrackOrderProduct>
    ) {

        f.I(scope) {
            try {
                checkConnection()
                ensureToken()

                // ensureToken runs before this request is built so that the default request block
                // finds a token and adds X-TF-UserToken.
                val request = g()
                val headers = request.c_3
                val url = request.a
                o0.b(url, "checkout")

                val locale = ZaldeNex.getLocale()
                // The locale query parameter and the X-TF-StoreUserId header are left out when
                // their values are null or blank.
                if (!locale.isNullOrBlank()) {
                    url.j.e("locale", locale)
                }

                val userId = ZaldeNex.getUserId()
                if (!userId.isNullOrBlank()) {
                    headers.e("X-TF-StoreUserId", userId)
                }

                // Replace any existing Content-Type header with JSON
                val contentType = e.b.toString()
                headers.j(contentType)
                val contentTypeValues = headers.g(com.raltevo.android.vhbuildertools.rr.x.h)
                contentTypeValues.clear()
                contentTypeValues.add(contentType)

                // orderType and orderSource are fixed; only orderId and products come from the
                // caller.
                request.d = TFCheckout(
                    orderId = orderId,
                    orderType = "mobile",
                    orderSource = "app",
                    products = products
                )
                val type = typeOf<TFCheckout>()
                // Passes the static type of the body along with it so the JSON converter can
                // serialize TFCheckout.
                request.b(x.W(TFCheckout::class, type.javaType, type))

                request.b = b0.d
                // The response body is ignored. Success is logged only if neither the validator
                // nor the call threw.
                n(request, tfClient).b(l(null))

                Log.i(TAG, "trackOrder successfully sent")

            } catch (tfe: Exception) {
                Log.e(TAG, "Exception during trackOrder", tfe)
            }
        }
    }

    /**
     * If a token is already stored, it is returned without touching tokenMutex. Otherwise, in the
     * block passed to f.a0, the token is checked again after the first tokenMutex call, so a
     * caller that waited behind another fetch reuses that token. The second tokenMutex call is in
     * finally, so it runs even when getToken throws.
     */
    internal suspend fun ensureToken(): String {
        var token = ZaldeNex.getToken()

        if (token != null) {
            return token
        } else {
            Log.d(TAG, "No token yet - before lock")
            return f.a0(c1.d) {
                tokenMutex.e(null)
                try {
                    token = ZaldeNex.getToken()
                    if (token != null) {
                        Log.d(TAG, "Token found after lock")
                        token!!
                    } else {
                        token = getToken()
                        Log.d(TAG, "Got new token from server")
                        ZaldeNex.__internalSetToken(token!!)
                        token!!
                    }
                } finally {
                    tokenMutex.g(null)
                }
            }
        }
    }
}
