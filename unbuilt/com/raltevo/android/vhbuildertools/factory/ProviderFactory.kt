/*
 * Builds one dependency per call. ProviderFactory pairs a ServiceComponent with an index i, and
 * get() switches on that index to construct the value bound to it. Indices 0 through 73 are
 * handled. Most branches first call get() on other provider fields of the owner, in argument
 * order, and cast each result to the parameter type expected. Only then do they run the
 * constructor or static provide/create factory. Leaf branches return enum entries, named
 * PreferenceStore instances, Firebase instances or API implementations from a provider-supplied
 * vu.z1, and any other index throws AssertionError.
 */
package com.raltevo.android.vhbuildertools.factory

import com.raltevo.android.vhbuildertools.aw.FeatureFlags
import com.raltevo.android.vhbuildertools.aw.FeatureFlagsProvider
import com.raltevo.android.vhbuildertools.bv.CatalogApi
import com.raltevo.android.vhbuildertools.bv.CatalogRepository
import com.raltevo.android.vhbuildertools.bw.LocalisationRepository
import com.raltevo.android.vhbuildertools.cy.LocaleProvider
import com.raltevo.android.vhbuildertools.dw.CustomerAddressApi
import com.raltevo.android.vhbuildertools.dw.CustomerApi
import com.raltevo.android.vhbuildertools.dw.CustomerRepository
import com.raltevo.android.vhbuildertools.dx.ExperimentFactory
import com.raltevo.android.vhbuildertools.g10.CheckoutRepository
import com.raltevo.android.vhbuildertools.g50.WishlistApi
import com.raltevo.android.vhbuildertools.gv.ConnectivityRepository
import com.raltevo.android.vhbuildertools.gv.NetworkStatus
import com.raltevo.android.vhbuildertools.h10.PaymentApi
import com.raltevo.android.vhbuildertools.i10.OrderApi
import com.raltevo.android.vhbuildertools.ia.ImageCache
import com.raltevo.android.vhbuildertools.ia.ImageLoader
import com.raltevo.android.vhbuildertools.j10.CheckoutApi
import com.raltevo.android.vhbuildertools.jv.ProductDao
import com.raltevo.android.vhbuildertools.jv.ProductDataSource
import com.raltevo.android.vhbuildertools.jv.ProductRepository
import com.raltevo.android.vhbuildertools.kv.ConfigApi
import com.raltevo.android.vhbuildertools.la.EventVisitor
import com.raltevo.android.vhbuildertools.lv.BasketApi
import com.raltevo.android.vhbuildertools.lv.BasketRepository
import com.raltevo.android.vhbuildertools.mv.AnalyticsService
import com.raltevo.android.vhbuildertools.mv.FirebaseAnalyticsWrapper
import com.raltevo.android.vhbuildertools.pv.AppVersionInfo
import com.raltevo.android.vhbuildertools.pv.Environment
import com.raltevo.android.vhbuildertools.px.ConsentFactory
import com.raltevo.android.vhbuildertools.qv.RemoteConfigClient
import com.raltevo.android.vhbuildertools.qv.RemoteConfigService
import com.raltevo.android.vhbuildertools.rv.PreferenceStore
import com.raltevo.android.vhbuildertools.rv.SharedPrefService
import com.raltevo.android.vhbuildertools.tv.ApiClientFactory
import com.raltevo.android.vhbuildertools.tv.ApiConfig
import com.raltevo.android.vhbuildertools.ux.AnalyticsConfigFactory
import com.raltevo.android.vhbuildertools.uv.AnalyticsRepoFactory
import com.raltevo.android.vhbuildertools.uv.ApiRepoFactory
import com.raltevo.android.vhbuildertools.uv.AuthRepoFactory
import com.raltevo.android.vhbuildertools.uv.BasketRepoFactory
import com.raltevo.android.vhbuildertools.uv.ConfigRepoFactory
import com.raltevo.android.vhbuildertools.uv.ConfigRepoModule
import com.raltevo.android.vhbuildertools.uv.CustomerRepoFactory
import com.raltevo.android.vhbuildertools.uv.ImageUrlFactory
import com.raltevo.android.vhbuildertools.uv.LocalisationRepoFactory
import com.raltevo.android.vhbuildertools.uv.LoggingClientFactory
import com.raltevo.android.vhbuildertools.uv.ProductModuleFactory
import com.raltevo.android.vhbuildertools.uv.ProductRepoFactory
import com.raltevo.android.vhbuildertools.uv.RetrofitModuleFactory
import com.raltevo.android.vhbuildertools.uv.TokenRepoFactory
import com.raltevo.android.vhbuildertools.vz.DebugSettingsFactory
import com.raltevo.android.vhbuildertools.wv.ApiInterceptor
import com.raltevo.android.vhbuildertools.ww.AppConfigRepository
import com.raltevo.android.vhbuildertools.ww.AppEnvironment
import com.raltevo.android.vhbuildertools.xv.AnonymousTokenRepo
import com.raltevo.android.vhbuildertools.xv.TokenApi
import com.raltevo.android.vhbuildertools.xv.TokenRepository
import com.raltevo.android.vhbuildertools.yv.AnalyticsTokenProvider
import com.raltevo.android.vhbuildertools.yv.AnonymousTokenProvider
import com.raltevo.android.vhbuildertools.yv.AuthTokenProvider
import com.raltevo.android.vhbuildertools.zv.SharedPrefsRepository
import com.raltevo.android.vhbuildertools.zv.TokenStorage
import com.raltevo.android.vhbuildertools.zx.LoginRepository
import com.raltevo.android.vhbuildertools.zx.LoginSessionStore
import com.raltevo.android.vhbuildertools.ay.DatabaseBuilder
import com.raltevo.android.vhbuildertools.ay.DatabaseFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

import uk.co.ralvavio.nbrownapp.core.act.ActRepository
import uk.co.ralvavio.nbrownapp.core.network.adapters.ImageUrlMoshiAdapter
import uk.co.ralvavio.nbrownapp.core.network.objects.TokenEndpointConfig
import uk.co.ralvavio.nbrownapp.wishlist.data.WishlistRepository

/**
 * Provider that builds the dependency selected by [i] from the bindings of [owner].
 */
class ProviderFactory(
    @JvmField val owner: ServiceComponent,
    @JvmField val i: Int
) : com.raltevo.android.vhbuildertools.kq.d<Any?> {
    /**
     * Reads i on each call, runs the matching branch and returns its value as Any?, so callers
     * cast back to the type bound at that index. Every branch ends in a return and the else branch
     * throws, so no path falls through. This class stores no result: branches that call a
     * constructor produce a new object on every call, while others hand back an existing object
     * such as LocaleProvider.
     */
    override fun get(): Any? {
        val serviceComponent = owner
        // Valid indices run from 0 to 73 with no gaps. The index each binding uses is the value
        // passed in as i when ProviderFactory is created, so a branch number cannot change without
        // changing the i supplied for that binding.
        when (i) {
            0 -> {
                // Index 0 returns the FASHIONWORLD entry whatever the component state. The value
                // goes through kq.c.b before return, the same step several later branches apply to
                // their results.
                val environment = Environment.FASHIONWORLD
                com.raltevo.android.vhbuildertools.kq.c.b(environment)
                return environment
            }
            // Both inputs are resolved from the owner before the constructor runs: the zs.l0 from
            // dispatcherHolderProvider first, then ApiConfig. A cast to the wrong type throws
            // ClassCastException here.
            1 -> return ConnectivityRepository(
                serviceComponent.dispatcherHolderProvider.get() as com.raltevo.android.vhbuildertools.zs.l0,
                serviceComponent.apiConfigProvider.get() as ApiConfig
            )
            2 -> {
                // v7.c.e() is combined with zs.b1.a through plus, and the combined value is handed
                // to zs.m0.a. No component input is read, and the result is returned unchanged.
                return com.raltevo.android.vhbuildertools.zs.m0.a(
                    com.raltevo.android.vhbuildertools.v7.c.e().plus(com.raltevo.android.vhbuildertools.zs.b1.a)
                )
            }
            3 -> {
                // The hk.f comes from firebaseRemoteConfigHolderProvider and is wrapped in a new
                // ApiClientFactory. Index 4 creates an hk.f through hk.f.a().
                val holder =
                    serviceComponent.firebaseRemoteConfigHolderProvider.get() as com.raltevo.android.vhbuildertools.hk.f
                return ApiClientFactory(holder)
            }
            4 -> {
                return com.raltevo.android.vhbuildertools.hk.f.a()
            }
            5 -> {
                // Wraps whatever SharedPrefService sharedPrefServiceProvider yields. The cast
                // throws ClassCastException if that provider returns another type.
                val sharedPrefService = serviceComponent.sharedPrefServiceProvider.get() as SharedPrefService
                return SharedPrefsRepository(sharedPrefService)
            }
            6 -> {
                val context = serviceComponent.appModuleContext.a
                com.raltevo.android.vhbuildertools.kq.c.b(context)
                // Store name "SafetyNetBff". Indices 24, 26, 40 and 70 build PreferenceStore the
                // same way, each passing a different fixed name.
                return PreferenceStore(context, "SafetyNetBff")
            }
            7 -> {
                // RemoteConfigClient combines the rm.e from firebaseInstanceProvider with the
                // rp.b1 from remoteConfigFetcherProvider. Index 44 later casts a
                // RemoteConfigService to this class.
                val remoteConfig =
                    serviceComponent.firebaseInstanceProvider.get() as com.raltevo.android.vhbuildertools.rm.e
                val fetcher =
                    serviceComponent.remoteConfigFetcherProvider.get() as com.raltevo.android.vhbuildertools.rp.b1
                return RemoteConfigClient(remoteConfig, fetcher)
            }
            8 -> {
                // FirebaseApp.getInstance() returns the default app and throws
                // IllegalStateException if it has not been initialised, so this branch needs
                // Firebase started first. The component of class rm.m is then asked, through b,
                // for the instance keyed "firebase".
                val remoteConfig = FirebaseApp.getInstance()
                    .get(com.raltevo.android.vhbuildertools.rm.m::class.java)
                    .b("firebase")
                com.raltevo.android.vhbuildertools.kq.c.b(remoteConfig)
                return remoteConfig
            }
            9 -> {
                // A fresh rp.y0 is created and wrapped in rp.b1. rp.b1 is also the type read
                // through configFetcherProvider and remoteConfigFetcherProvider.
                val builder = com.raltevo.android.vhbuildertools.rp.y0()
                return com.raltevo.android.vhbuildertools.rp.b1(builder)
            }
            // AnalyticsRepoFactory receives the FirebaseApp and then the zj.a from
            // appCheckProviderProvider, resolved in that order.
            10 -> return AnalyticsRepoFactory.provide(
                serviceComponent.firebaseAppProvider.get() as FirebaseApp,
                serviceComponent.appCheckProviderProvider.get() as com.raltevo.android.vhbuildertools.zj.a
            )
            11 -> {
                // Looks up the FirebaseApp registered under the name "appCheck". Firebase throws
                // IllegalStateException when no app with that name exists, so that app must be
                // initialised before this binding is first requested.
                return FirebaseApp.getInstance("appCheck")
            }
            12 -> {
                return com.raltevo.android.vhbuildertools.dk.a()
            }
            // The wrapper is given the FirebaseAnalytics from firebaseAnalyticsProvider rather
            // than calling getInstance itself.
            13 -> return FirebaseAnalyticsWrapper(
                serviceComponent.firebaseAnalyticsProvider.get() as FirebaseAnalytics
            )
            14 -> {
                val context = serviceComponent.appModuleContext.a
                com.raltevo.android.vhbuildertools.kq.c.b(context)
                // FirebaseAnalytics.getInstance returns the process-wide instance, so repeated
                // runs of this branch hand back the same object.
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                com.raltevo.android.vhbuildertools.kq.c.b(firebaseAnalytics)
                return firebaseAnalytics
            }
            15 -> {
                // ProductRepository needs six inputs, all fetched before construction: the ct.a1
                // from analyticsTrackerProvider, EventVisitor, AnalyticsService, NetworkStatus,
                // the zs.l0 from dispatcherHolderProvider and the ct.z0 from
                // connectivityCheckerProvider. A failing get() or cast on any of them aborts the
                // build before the constructor runs.
                val stateFlow =
                    serviceComponent.analyticsTrackerProvider.get() as com.raltevo.android.vhbuildertools.ct.a1
                val visitor = serviceComponent.eventVisitorProvider.get() as EventVisitor
                val analyticsService = serviceComponent.analyticsServiceProvider.get() as AnalyticsService
                val networkStatus = serviceComponent.networkStatusProvider.get() as NetworkStatus
                val scope = serviceComponent.dispatcherHolderProvider.get() as com.raltevo.android.vhbuildertools.zs.l0
                val sharedFlow =
                    serviceComponent.connectivityCheckerProvider.get() as com.raltevo.android.vhbuildertools.ct.z0
                return ProductRepository(stateFlow, visitor, analyticsService, networkStatus, scope, sharedFlow)
            }
            16 -> {
                val visitor = serviceComponent.eventVisitorProvider.get() as EventVisitor
                // The argument is visitor.currentState() read at the moment this branch runs. A
                // later change inside EventVisitor is not reflected in the value already passed to
                // ct.a2.a.
                return com.raltevo.android.vhbuildertools.ct.a2.a(visitor.currentState())
            }
            17 -> {
                val dao = serviceComponent.productDaoProvider.get() as ProductDao
                val tokenStorage = serviceComponent.tokenStorageProvider.get() as TokenStorage
                val context = serviceComponent.appModuleContext.a
                com.raltevo.android.vhbuildertools.kq.c.b(context)
                // Arguments reach ProductDataSource.provide in this order: ProductDao,
                // TokenStorage, context, ImageCache and the ct.z0 from
                // connectivityCheckerProvider. Index 15 reads the same ct.z0 provider.
                return ProductDataSource.provide(
                    dao, tokenStorage, context,
                    serviceComponent.imageCacheProvider.get() as ImageCache,
                    serviceComponent.connectivityCheckerProvider.get() as com.raltevo.android.vhbuildertools.ct.z0
                )
            }
            18 -> {
                // The provider object itself is kept, not its value, so DatabaseFactory decides
                // whether and when to call get() on it.
                val applicationContextHolderProvider =
                    serviceComponent.applicationContextHolderProvider
                val context = serviceComponent.appModuleContext.a
                com.raltevo.android.vhbuildertools.kq.c.b(context)
                return DatabaseFactory.provide(applicationContextHolderProvider, context)
            }
            19 -> {
                return ImageLoader()
            }
            20 -> {
                // ct.j1.a receives the literals 0, 1 and 1 and the bt.a.DROP_OLDEST entry exactly
                // as written. No component state affects the call.
                return com.raltevo.android.vhbuildertools.ct.j1.a(
                    0, 1, com.raltevo.android.vhbuildertools.bt.a.DROP_OLDEST, 1
                )
            }
            21 -> {
                // Fixes AppEnvironment to PRODUCTION. Code that switches on AppEnvironment, such
                // as index 44, takes its PRODUCTION branch whenever this value is what it
                // receives.
                val appEnvironment = AppEnvironment.PRODUCTION
                com.raltevo.android.vhbuildertools.kq.c.b(appEnvironment)
                return appEnvironment
            }
            22 -> {
                // As at index 18, applicationContextHolderProvider is passed unresolved.
                // DatabaseBuilder also receives the LocaleProvider from localeProvider, resolved
                // after the context.
                val applicationContextHolderProvider =
                    serviceComponent.applicationContextHolderProvider
                val context = serviceComponent.appModuleContext.a
                com.raltevo.android.vhbuildertools.kq.c.b(context)
                return DatabaseBuilder.provide(
                    applicationContextHolderProvider,
                    context,
                    serviceComponent.localeProvider.get() as LocaleProvider
                )
            }
            23 -> {
                // Returns the LocaleProvider object itself rather than a new instance, so every
                // request for this binding yields the same object.
                val localeProvider = LocaleProvider
                com.raltevo.android.vhbuildertools.kq.c.b(localeProvider)
                return localeProvider
            }
            24 -> {
                val context = serviceComponent.appModuleContext.a
                com.raltevo.android.vhbuildertools.kq.c.b(context)
                // Store name "GoogleConsentMode".
                return PreferenceStore(context, "GoogleConsentMode")
            }
            25 -> {
                // WishlistRepository resolves six providers in argument order. These include
                // wishlistPrefsProvider for its SharedPrefService and wishlistApiProvider for its
                // WishlistApi, the type index 27 builds.
                return WishlistRepository(
                    serviceComponent.networkStatusProvider.get() as NetworkStatus,
                    serviceComponent.apiConfigProvider.get() as ApiConfig,
                    serviceComponent.wishlistPrefsProvider.get() as SharedPrefService,
                    serviceComponent.wishlistApiProvider.get() as WishlistApi,
                    serviceComponent.environmentProvider.get() as Environment,
                    serviceComponent.dispatcherHolderProvider.get() as com.raltevo.android.vhbuildertools.zs.l0
                )
            }
            26 -> {
                val context = serviceComponent.appModuleContext.a
                com.raltevo.android.vhbuildertools.kq.c.b(context)
                return PreferenceStore(context, "Wishlist")
            }
            27 -> {
                // The implementation comes from calling b with WishlistApi's class on the vu.z1
                // from retrofitProvider. The cast to WishlistApi throws ClassCastException if b
                // returns another type.
                val wishlistApi = ((serviceComponent.retrofitProvider.get() as com.raltevo.android.vhbuildertools.vu.z1)
                    .b(WishlistApi::class.java) as WishlistApi)
                com.raltevo.android.vhbuildertools.kq.c.b(wishlistApi)
                return wishlistApi
            }
            28 -> {
                // Takes the rp.b1 from configFetcherProvider, the pt.s1 from
                // responseCacheSecondaryProvider, AppEnvironment and RemoteConfigService. Indices
                // 42, 48, 59 and 73 follow the same shape, each naming its own pt.s1 provider
                // field.
                return TokenRepoFactory.provide(
                    serviceComponent.configFetcherProvider.get() as com.raltevo.android.vhbuildertools.rp.b1,
                    serviceComponent.responseCacheSecondaryProvider.get() as com.raltevo.android.vhbuildertools.pt.s1,
                    serviceComponent.appEnvironmentProvider.get() as AppEnvironment,
                    serviceComponent.remoteConfigServiceProvider.get() as RemoteConfigService
                )
            }
            29 -> {
                // Wraps the ImageUrlMoshiAdapter from imageUrlAdapterProvider, the type index 30
                // builds.
                return ImageUrlFactory.provide(
                    serviceComponent.imageUrlAdapterProvider.get() as ImageUrlMoshiAdapter
                )
            }
            30 -> {
                // The adapter receives both Environment and AppEnvironment plus
                // RemoteConfigService, so a change to either environment binding changes what it
                // is built with.
                return ImageUrlMoshiAdapter(
                    serviceComponent.environmentProvider.get() as Environment,
                    serviceComponent.appEnvironmentProvider.get() as AppEnvironment,
                    serviceComponent.remoteConfigServiceProvider.get() as RemoteConfigService
                )
            }
            31 -> {
                // Index 31 is the only branch that takes both AuthTokenProvider and
                // AnonymousTokenProvider. The pt.q1 from httpLoggingInterceptorProvider and the
                // eu.e from configModelProvider are shared with indices 43, 49 and 61.
                return ConfigRepoFactory.provide(
                    serviceComponent.httpLoggingInterceptorProvider.get() as com.raltevo.android.vhbuildertools.pt.q1,
                    serviceComponent.configModelProvider.get() as com.raltevo.android.vhbuildertools.eu.e,
                    serviceComponent.apiInterceptorProvider.get() as ApiInterceptor,
                    serviceComponent.authTokenProvider.get() as AuthTokenProvider,
                    serviceComponent.anonymousTokenProvider.get() as AnonymousTokenProvider
                )
            }
            32 -> {
                return RetrofitModuleFactory.provide()
            }
            33 -> {
                // A new eu.e has its r0 field set to eu.a.BASIC before it is returned, so the
                // receiver gets it with that value already in place.
                val loggingInterceptor = com.raltevo.android.vhbuildertools.eu.e()
                val level = com.raltevo.android.vhbuildertools.eu.a.BASIC
                loggingInterceptor.r0 = level
                return loggingInterceptor
            }
            34 -> {
                // ApiRepoFactory combines RemoteConfigService, Environment, AppVersionInfo and
                // FeatureFlags, in that order. AppVersionInfo is the type index 35 builds.
                return ApiRepoFactory.provide(
                    serviceComponent.remoteConfigServiceProvider.get() as RemoteConfigService,
                    serviceComponent.environmentProvider.get() as Environment,
                    serviceComponent.appVersionInfoProvider.get() as AppVersionInfo,
                    serviceComponent.featureFlagsProvider.get() as FeatureFlags
                )
            }
            35 -> {
                // Built from literal arguments, so these values change only by editing this
                // branch.
                return AppVersionInfo(false, "6.0.4", 72358)
            }
            36 -> {
                return FeatureFlagsProvider()
            }
            37 -> {
                // AuthTokenProvider reads TokenStorage, Environment and the zj.d from
                // tokenConfigProvider.
                return AuthTokenProvider(
                    serviceComponent.tokenStorageProvider.get() as TokenStorage,
                    serviceComponent.environmentProvider.get() as Environment,
                    serviceComponent.tokenConfigProvider.get() as com.raltevo.android.vhbuildertools.zj.d
                )
            }
            38 -> {
                val context = serviceComponent.appModuleContext.a
                com.raltevo.android.vhbuildertools.kq.c.b(context)
                // The context goes through kq.c.b before AnonymousTokenRepo and LoginRepository
                // are resolved and passed alongside it.
                return AnonymousTokenProvider(
                    context, serviceComponent.anonymousTokenRepoProvider.get() as AnonymousTokenRepo,
                    serviceComponent.loginRepositoryProvider.get() as LoginRepository
                )
            }
            39 -> {
                // The third argument is cast to the nullable TokenEndpointModel? type, so a null
                // from tokenEndpointModelProvider passes the cast and reaches TokenRepository.
                // Index 44 builds this type and can return null.
                return TokenRepository(
                    serviceComponent.tokenPrefsProvider.get() as SharedPrefService,
                    serviceComponent.tokenApiProvider.get() as TokenApi,
                    serviceComponent.tokenEndpointModelProvider.get() as TokenEndpointConfig.TokenEndpointModel?
                )
            }
            40 -> {
                val context = serviceComponent.appModuleContext.a
                com.raltevo.android.vhbuildertools.kq.c.b(context)
                // Store name "AnonymousToken".
                return PreferenceStore(context, "AnonymousToken")
            }
            41 -> {
                // TokenApi is built through b on the vu.z1 from tokenRetrofitProvider. That
                // provider field differs from the one used for the wishlist, catalog and address
                // APIs.
                val tokenApi = ((serviceComponent.tokenRetrofitProvider.get() as com.raltevo.android.vhbuildertools.vu.z1)
                    .b(TokenApi::class.java) as TokenApi)
                com.raltevo.android.vhbuildertools.kq.c.b(tokenApi)
                return tokenApi
            }
            42 -> {
                // Same shape as index 28, but the pt.s1 comes from responseCacheCustomerProvider.
                return AuthRepoFactory.provide(
                    serviceComponent.configFetcherProvider.get() as com.raltevo.android.vhbuildertools.rp.b1,
                    serviceComponent.responseCacheCustomerProvider.get() as com.raltevo.android.vhbuildertools.pt.s1,
                    serviceComponent.appEnvironmentProvider.get() as AppEnvironment,
                    serviceComponent.remoteConfigServiceProvider.get() as RemoteConfigService
                )
            }
            43 -> {
                // Takes only the three inputs shared by the client factories, with no token
                // providers.
                return ProductRepoFactory.provide(
                    serviceComponent.httpLoggingInterceptorProvider.get() as com.raltevo.android.vhbuildertools.pt.q1,
                    serviceComponent.configModelProvider.get() as com.raltevo.android.vhbuildertools.eu.e,
                    serviceComponent.apiInterceptorProvider.get() as ApiInterceptor
                )
            }
            44 -> {
                // Resolves the token endpoint model for the current AppEnvironment from remote
                // config. With PREPROD and a tokenEndpointConfig whose endpoints is present,
                // endpoints.preprod is returned; if config or endpoints is null, null is returned.
                val appEnvironment = serviceComponent.appEnvironmentProvider.get() as AppEnvironment
                val remoteConfigService = serviceComponent.remoteConfigServiceProvider.get() as RemoteConfigService
                // model starts as null, so every failure path below returns null instead of
                // throwing.
                var model: TokenEndpointConfig.TokenEndpointModel? = null
                try {
                    // The cast to RemoteConfigClient and the getConfigObject call both sit inside
                    // the try. If the bound service is not a RemoteConfigClient, the
                    // ClassCastException is caught and null is returned. The TokenEndpointConfig?
                    // cast lets a null config through.
                    val config = (remoteConfigService as RemoteConfigClient)
                        .getConfigObject(TokenEndpointConfig::class.java, "tokenEndpointConfig") as TokenEndpointConfig?
                    val endpoints = config?.endpoints
                    if (endpoints != null) {
                        // The when is an expression, so Kotlin requires it to cover every
                        // AppEnvironment value. Adding an environment entry stops this branch
                        // compiling until it is mapped here.
                        model = when (appEnvironment) {
                            AppEnvironment.QA -> endpoints.qa
                            AppEnvironment.PREPROD -> endpoints.preprod
                            AppEnvironment.PRODUCTION -> endpoints.production
                        }
                    }
                } catch (e: Exception) {
                    // A missing or unreadable config leaves the model null
                }
                // The result may be null. Index 39 reads this model type with a nullable cast.
                return model
            }
            45 -> {
                val context = serviceComponent.appModuleContext.a
                com.raltevo.android.vhbuildertools.kq.c.b(context)
                // LoginSessionStore gets the context, after kq.c.b, and the RemoteConfigService.
                return LoginSessionStore(context, serviceComponent.remoteConfigServiceProvider.get() as RemoteConfigService)
            }
            46 -> {
                // CheckoutRepository resolves nine providers, and all nine get() calls complete
                // before the constructor runs. These include CheckoutApi, PaymentApi and OrderApi,
                // the types indices 47, 51 and 52 build.
                return CheckoutRepository(
                    serviceComponent.environmentProvider.get() as Environment,
                    serviceComponent.appVersionInfoProvider.get() as AppVersionInfo,
                    serviceComponent.apiConfigProvider.get() as ApiConfig,
                    serviceComponent.appEnvironmentProvider.get() as AppEnvironment,
                    serviceComponent.checkoutApiProvider.get() as CheckoutApi,
                    serviceComponent.paymentApiProvider.get() as PaymentApi,
                    serviceComponent.networkStatusProvider.get() as NetworkStatus,
                    serviceComponent.orderApiProvider.get() as OrderApi,
                    serviceComponent.remoteConfigServiceProvider.get() as RemoteConfigService
                )
            }
            47 -> {
                // CheckoutApi, PaymentApi and OrderApi are all built through b on the vu.z1 from
                // apiRetrofitProvider, so a change to that binding affects all three.
                val checkoutApi = ((serviceComponent.apiRetrofitProvider.get() as com.raltevo.android.vhbuildertools.vu.z1)
                    .b(CheckoutApi::class.java) as CheckoutApi)
                com.raltevo.android.vhbuildertools.kq.c.b(checkoutApi)
                return checkoutApi
            }
            48 -> {
                // Same shape as index 28, but the pt.s1 comes from responseCacheCheckoutProvider.
                return CustomerRepoFactory.provide(
                    serviceComponent.configFetcherProvider.get() as com.raltevo.android.vhbuildertools.rp.b1,
                    serviceComponent.responseCacheCheckoutProvider.get() as com.raltevo.android.vhbuildertools.pt.s1,
                    serviceComponent.appEnvironmentProvider.get() as AppEnvironment,
                    serviceComponent.remoteConfigServiceProvider.get() as RemoteConfigService
                )
            }
            49 -> {
                // Takes the same first four inputs as index 31, but AnalyticsTokenProvider as the
                // fifth instead of AnonymousTokenProvider.
                return ProductModuleFactory.provide(
                    serviceComponent.httpLoggingInterceptorProvider.get() as com.raltevo.android.vhbuildertools.pt.q1,
                    serviceComponent.configModelProvider.get() as com.raltevo.android.vhbuildertools.eu.e,
                    serviceComponent.apiInterceptorProvider.get() as ApiInterceptor,
                    serviceComponent.authTokenProvider.get() as AuthTokenProvider,
                    serviceComponent.analyticsTokenProvider.get() as AnalyticsTokenProvider
                )
            }
            50 -> {
                // Needs only AnalyticsService. Index 49 consumes this type.
                return AnalyticsTokenProvider(
                    serviceComponent.analyticsServiceProvider.get() as AnalyticsService
                )
            }
            51 -> {
                val paymentApi = ((serviceComponent.apiRetrofitProvider.get() as com.raltevo.android.vhbuildertools.vu.z1)
                    .b(PaymentApi::class.java) as PaymentApi)
                com.raltevo.android.vhbuildertools.kq.c.b(paymentApi)
                return paymentApi
            }
            52 -> {
                val orderApi = ((serviceComponent.apiRetrofitProvider.get() as com.raltevo.android.vhbuildertools.vu.z1)
                    .b(OrderApi::class.java) as OrderApi)
                com.raltevo.android.vhbuildertools.kq.c.b(orderApi)
                return orderApi
            }
            53 -> {
                // Indices 53 to 56 call static create() factories with no component inputs.
                // Indices 53, 54 and 56 pass the result through kq.c.b, while 55 returns it
                // directly.
                val consentSettings = ConsentFactory.create()
                com.raltevo.android.vhbuildertools.kq.c.b(consentSettings)
                return consentSettings
            }
            54 -> {
                val analyticsConfig = AnalyticsConfigFactory.create()
                com.raltevo.android.vhbuildertools.kq.c.b(analyticsConfig)
                return analyticsConfig
            }
            55 -> {
                return ExperimentFactory.create()
            }
            56 -> {
                val debugSettings = DebugSettingsFactory.create()
                com.raltevo.android.vhbuildertools.kq.c.b(debugSettings)
                return debugSettings
            }
            57 -> {
                // BasketApi here is the type index 58 builds from basketRetrofitProvider.
                return BasketRepository(
                    serviceComponent.environmentProvider.get() as Environment,
                    serviceComponent.apiConfigProvider.get() as ApiConfig,
                    serviceComponent.basketApiProvider.get() as BasketApi
                )
            }
            58 -> {
                val basketApi = ((serviceComponent.basketRetrofitProvider.get() as com.raltevo.android.vhbuildertools.vu.z1)
                    .b(BasketApi::class.java) as BasketApi)
                com.raltevo.android.vhbuildertools.kq.c.b(basketApi)
                return basketApi
            }
            59 -> {
                // The only factory of the index 28 shape that takes no AppEnvironment. Its pt.s1
                // comes from responseCacheBaseProvider.
                return BasketRepoFactory.provide(
                    serviceComponent.configFetcherProvider.get() as com.raltevo.android.vhbuildertools.rp.b1,
                    serviceComponent.responseCacheBaseProvider.get() as com.raltevo.android.vhbuildertools.pt.s1,
                    serviceComponent.remoteConfigServiceProvider.get() as RemoteConfigService
                )
            }
            60 -> {
                // The pt.s1 from responseCacheLocaleProvider is also read at index 73.
                // LocalisationRepository is the type index 62 builds.
                return LocalisationRepoFactory.provide(
                    serviceComponent.responseCacheLocaleProvider.get() as com.raltevo.android.vhbuildertools.pt.s1,
                    serviceComponent.localisationRepositoryProvider.get() as LocalisationRepository
                )
            }
            61 -> {
                // Takes only the two inputs shared with indices 31, 43 and 49, with no
                // ApiInterceptor or token providers.
                return LoggingClientFactory.provide(
                    serviceComponent.httpLoggingInterceptorProvider.get() as com.raltevo.android.vhbuildertools.pt.q1,
                    serviceComponent.configModelProvider.get() as com.raltevo.android.vhbuildertools.eu.e
                )
            }
            62 -> {
                // LocalisationRepository depends on RemoteConfigService alone.
                return LocalisationRepository(
                    serviceComponent.remoteConfigServiceProvider.get() as RemoteConfigService
                )
            }
            63 -> {
                // CatalogApi is the type index 64 builds through the vu.z1 from retrofitProvider.
                return CatalogRepository(
                    serviceComponent.apiConfigProvider.get() as ApiConfig, serviceComponent.catalogApiProvider.get() as CatalogApi
                )
            }
            64 -> {
                val catalogApi = ((serviceComponent.retrofitProvider.get() as com.raltevo.android.vhbuildertools.vu.z1)
                    .b(CatalogApi::class.java) as CatalogApi)
                com.raltevo.android.vhbuildertools.kq.c.b(catalogApi)
                return catalogApi
            }
            65 -> {
                // CustomerApi is built at index 66 from customerRetrofitProvider, while
                // CustomerAddressApi is built at index 68 from retrofitProvider. The two customer
                // services therefore come from different vu.z1 providers.
                return CustomerRepository(
                    serviceComponent.apiConfigProvider.get() as ApiConfig,
                    serviceComponent.customerApiProvider.get() as CustomerApi,
                    serviceComponent.customerAddressApiProvider.get() as CustomerAddressApi,
                    serviceComponent.networkStatusProvider.get() as NetworkStatus,
                    serviceComponent.remoteConfigServiceProvider.get() as RemoteConfigService
                )
            }
            66 -> {
                val customerApi = ((serviceComponent.customerRetrofitProvider.get() as com.raltevo.android.vhbuildertools.vu.z1)
                    .b(CustomerApi::class.java) as CustomerApi)
                com.raltevo.android.vhbuildertools.kq.c.b(customerApi)
                return customerApi
            }
            67 -> {
                // A new vu.y1 is given a string through a, and b produces the returned value. No
                // component input is used.
                val retrofitBuilder = com.raltevo.android.vhbuildertools.vu.y1()
                retrofitBuilder.a("https://example.com")
                val retrofit = retrofitBuilder.b()
                return retrofit
            }
            68 -> {
                val customerAddressApi = ((serviceComponent.retrofitProvider.get() as com.raltevo.android.vhbuildertools.vu.z1)
                    .b(CustomerAddressApi::class.java) as CustomerAddressApi)
                com.raltevo.android.vhbuildertools.kq.c.b(customerAddressApi)
                return customerAddressApi
            }
            69 -> {
                // Reads the SharedPrefService from debugPrefsProvider. Index 70 builds the
                // PreferenceStore named "Debug".
                return AppConfigRepository(
                    serviceComponent.debugPrefsProvider.get() as SharedPrefService
                )
            }
            70 -> {
                val context = serviceComponent.appModuleContext.a
                com.raltevo.android.vhbuildertools.kq.c.b(context)
                return PreferenceStore(context, "Debug")
            }
            71 -> {
                // ActRepository takes the ConfigApi that index 72 builds from
                // configRetrofitProvider, plus Environment, ApiConfig, AppEnvironment and
                // RemoteConfigService.
                return ActRepository(
                    serviceComponent.configApiProvider.get() as ConfigApi,
                    serviceComponent.environmentProvider.get() as Environment,
                    serviceComponent.apiConfigProvider.get() as ApiConfig,
                    serviceComponent.appEnvironmentProvider.get() as AppEnvironment,
                    serviceComponent.remoteConfigServiceProvider.get() as RemoteConfigService
                )
            }
            72 -> {
                val configApi = ((serviceComponent.configRetrofitProvider.get() as com.raltevo.android.vhbuildertools.vu.z1)
                    .b(ConfigApi::class.java) as ConfigApi)
                com.raltevo.android.vhbuildertools.kq.c.b(configApi)
                return configApi
            }
            73 -> {
                // Of the factories shaped like index 28, only this one also takes Environment. Its
                // pt.s1 comes from responseCacheLocaleProvider, shared with index 60.
                return ConfigRepoModule.provide(
                    serviceComponent.configFetcherProvider.get() as com.raltevo.android.vhbuildertools.rp.b1,
                    serviceComponent.responseCacheLocaleProvider.get() as com.raltevo.android.vhbuildertools.pt.s1,
                    serviceComponent.environmentProvider.get() as Environment,
                    serviceComponent.appEnvironmentProvider.get() as AppEnvironment,
                    serviceComponent.remoteConfigServiceProvider.get() as RemoteConfigService
                )
            }
            else -> {
                // Any index outside 0 to 73 throws AssertionError with i as its detail message.
                // For example, i = 74 fails with message "74" on the first get() call, not when
                // the factory is constructed.
                throw AssertionError(i)
            }
        }
    }
}
