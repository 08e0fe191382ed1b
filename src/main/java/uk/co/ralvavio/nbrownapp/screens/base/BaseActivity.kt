/*
 * Supplies the shared base for the app's activities. It sends a launch event on create, checks the
 * remote version config on every resume to send the user to the closure, upgrade or startup
 * screen, and records whether a spoken-feedback screen reader is on for analytics. Navigation is
 * wired once through initNavGraph, which fills the navigator, nav host and controller fields that
 * later calls such as onAccountClick read. The options menu is kept when created so the bag and
 * wishlist badge updaters can reach their action views afterwards, and a companion helper restarts
 * the startup flow when config state is missing.
 */
package uk.co.ralvavio.nbrownapp.screens.base

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.collection.SparseArrayCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.raltevo.android.vhbuildertools.analytics.AnalyticsService
import com.raltevo.android.vhbuildertools.app.AppConfig
import com.raltevo.android.vhbuildertools.badge.AppBadgeHelper
import com.raltevo.android.vhbuildertools.basket.BasketRepository
import com.raltevo.android.vhbuildertools.brand.BrandConfig
import com.raltevo.android.vhbuildertools.callbacks.ContinuationCallback
import com.raltevo.android.vhbuildertools.configuration.ConfigManager
import com.raltevo.android.vhbuildertools.errors.ErrorLogger
import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.experiment.ExperimentFactory
import com.raltevo.android.vhbuildertools.experiment.ExperimentModule
import com.raltevo.android.vhbuildertools.listeners.NavigationListener
import com.raltevo.android.vhbuildertools.navigation.NavGraphs
import com.raltevo.android.vhbuildertools.navigation.NavigationHelper
import com.raltevo.android.vhbuildertools.navigation.NavigationTarget
import com.raltevo.android.vhbuildertools.navigation.NbNavigator
import com.raltevo.android.vhbuildertools.navutils.NavigationUtils
import com.raltevo.android.vhbuildertools.preferences.PreferenceKeys
import com.raltevo.android.vhbuildertools.preferences.PreferenceStore
import com.raltevo.android.vhbuildertools.remoteconfig.RemoteConfigService
import com.raltevo.android.vhbuildertools.shop.AddToBasketRequest
import com.raltevo.android.vhbuildertools.shop.CrashLogger
import com.raltevo.android.vhbuildertools.shop.ProductInfo
import com.raltevo.android.vhbuildertools.storage.PreferencesHelper
import com.raltevo.android.vhbuildertools.wishlist.WishlistRepository
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import uk.co.ralvavio.nbrownapp.R
import uk.co.ralvavio.nbrownapp.helpers.analytics.MPulseAnalyticsHelper
import uk.co.ralvavio.nbrownapp.screens.appClosure.AppClosureActivity
import uk.co.ralvavio.nbrownapp.screens.appUpgrade.AppUpgradeActivity
import uk.co.ralvavio.nbrownapp.screens.splash.NbStartupActivity
import uk.co.ralvavio.nbrownapp.utils.Sku7

abstract class BaseActivity : Hilt_BaseActivity(), NavigationListener {
    @Inject
    lateinit var remoteConfigService: RemoteConfigService

    @Inject
    lateinit var appBadgeHelper: AppBadgeHelper
    @Inject
    lateinit var analyticsService: AnalyticsService
    /**
     * Set in onCreateOptionsMenu; until then it is null and both badge updaters do nothing.
     */
    var optionsMenu: Menu? = null



    @Inject
    lateinit var coroutineScope: CoroutineScope

    /**
     * Does nothing if the layout has no view with the toolbar id; otherwise the arrow goes through
     * the back dispatcher, so registered back callbacks still run.
     */
    fun setupToolbarBackButton() {
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        toolbar?.run {
            setNavigationIcon(R.drawable.ic_action_back)
            navigationContentDescription = getString(R.string.back_accessible)
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
    }

    fun clearToolbarBackButton() {
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        toolbar?.run {
            setNavigationIcon(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Release builds name the event after the app name with spaces removed, so "My Shop"
        // becomes "MyShop"; debug builds all share one fixed event name.
        if (!BrandConfig.isDebug) {
            MPulseAnalyticsHelper.sendEvent(
                getString(R.string.app_name).replace(
                    oldValue = " ", newValue = ""
                )
            )
        } else {
            MPulseAnalyticsHelper.sendEvent("brand_debug")
        }
        AppsFlyerLib.getInstance().sendPushNotificationData(this)
    }


    /**
     * A NullPointerException from the framework is logged and swallowed, so the screen carries on
     * without the postponed transition starting instead of crashing; being final, subclasses
     * cannot change this.
     */
    final override fun startPostponedEnterTransition() {
        try {
            super.startPostponedEnterTransition()
        } catch (e: NullPointerException) {
            ErrorLogger.log(e)
        }
    }

    /**
     * These three are assigned only inside initNavGraph; reading them earlier, as onAccountClick
     * does with nbNavigator, throws UninitializedPropertyAccessException.
     */
    lateinit var nbNavigator: NbNavigator
    lateinit var currentNavHost: NavHostFragment
    lateinit var navController: NavController
    @Inject
    lateinit var appConfig: AppConfig


    fun getContentView(): View {
        return findViewById(android.R.id.content)
    }

    open fun setupNavigation() {
        NavigationUtils.setup(this, null, NavGraphs.main)
    }


    override fun onResume() {
        super.onResume()
        val versionConfig = ConfigManager.get().getVersionConfig()
        // With no version config loaded yet, all routing is skipped and only the screen-reader
        // check runs.
        if (versionConfig != null) {
            // Stops the closure and upgrade screens from relaunching themselves; the early return
            // also skips the screen-reader check below.
            if (this is AppClosureActivity || this is AppUpgradeActivity) {
                return
            }
            if (versionConfig.isClosed()) {
                startActivity(Intent(this, AppClosureActivity::class.java))
            } else if (72358 >= versionConfig.getMinVersion() &&
                !versionConfig.getBlockedVersions().contains(72358)
            ) { // 72358 is this build's version code
                // Inside the allowed-version branch, only activities other than the startup one
                // are forwarded, and only while app config is not loaded.
                if (this !is NbStartupActivity && !appConfig.isLoaded()) {
                    forwardToStartup(false)
                }
            } else {
                startActivity(Intent(this, AppUpgradeActivity::class.java))
            }
        }
        val accessibilityManager =
            getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Counts as on only when accessibility is enabled and at least one spoken-feedback service
        // is active, so non-speaking services alone give false.
        val isScreenReaderOn = accessibilityManager.isEnabled && !accessibilityManager
                .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            .isEmpty()

        val savedIsScreenReaderOn: Boolean? = ExperimentModule.screenReaderEnabled

        // The saved value has three states, and null matches neither test. On the first resume
        // with no reader running, null != false holds and false is written; after that, a write
        // happens only when the detected state differs from the saved one.
        if (savedIsScreenReaderOn != true && isScreenReaderOn) {
            setScreenReaderEnabled(true)
        } else if (savedIsScreenReaderOn != false && !isScreenReaderOn) {
            setScreenReaderEnabled(false)
        }
    }

    /**
     * Keeps the in-memory flag, the stored preference and both analytics settings in step. If the
     * analytics instance from the factory is null, the default event parameter is skipped but the
     * rest still runs.
     */
    fun setScreenReaderEnabled(isEnabled: Boolean) {
        ExperimentModule.screenReaderEnabled = isEnabled
        PreferencesHelper.save(
            this,
            "FB_ANALYTICS_SHARED_PREFERENCES_FILENAME",
            "CHECKED_SCREEN_READER_ON",
            isEnabled
        )
        val bundle = Bundle()
        bundle.putString(
            "voice_over",
            isEnabled.toString()
        )
        val firebaseInstance = FirebaseAnalytics.getInstance(this)
        firebaseInstance.setUserProperty("screen_reader", isEnabled.toString())
        val analytics = ExperimentFactory.get().getFirebaseAnalytics()
        analytics?.setDefaultEventParameters(bundle)
    }

    /**
     * Runs its body only on the first call, while currentNavHost is unset, so repeat calls are
     * no-ops. The view id must name a NavHostFragment, or the cast throws and the recovery path
     * below runs.
     */
    fun initNavGraph(id: Int, addGraph: (NavHostFragment) -> Unit) {
        try {
            if (!::currentNavHost.isInitialized) {
                nbNavigator = NbNavigator(this, remoteConfigService)
                currentNavHost = supportFragmentManager.findFragmentById(id) as NavHostFragment
                addGraph.invoke(currentNavHost)
                navController = currentNavHost.navController
                setupNavigation()
            }
        } catch (e: Exception) {
            // Maps each graph key to its destination id so the crash log shows what the graph
            // held; it stays empty when no nav host or graph was set yet.
            val nodeMap = HashMap<String, String>()
            // runCatching also covers the case where currentNavHost was never assigned, giving an
            // empty array instead of a second exception.
            val graph: SparseArrayCompat<NavDestination> =
                runCatching { currentNavHost.navController.graph.nodes }.getOrElse { SparseArrayCompat() }
            for (index in 0 until graph.size()) {
                val key = graph.keyAt(index)
                val node: NavDestination = graph.valueAt(index)
                val name = node.id.toString()
                nodeMap.put(key.toString(), name)
            }
            CrashLogger.log(
                nodeMap.toString(),
                "Error",
                Throwable(e)
            )
            // After logging, the whole task is cleared and the startup screen is launched, so the
            // user restarts from startup instead of staying on a screen with no working
            // navigation.
            finishAffinity()
            startActivity(Intent(this, NbStartupActivity::class.java))
        }
    }

    /**
     * Intent extra that forwardToStartup sets, so each intent is forwarded at most once unless
     * forced.
     */
    val checkedConfigKey = "has_checked_config"
    override fun onAccountClick() {
        NavigationHelper.navigate(nbNavigator, NavigationTarget.ACCOUNT)
    }


    val excludedActivityNames = listOf(
        AppClosureActivity::class.java.name,
        AppUpgradeActivity::class.java.name,
        null
    )
    /**
     * Without force, a second call on the same intent does nothing because the extra is already
     * true. The flag is written before the intent is embedded, so the forwarded copy already
     * carries it.
     */
    fun forwardToStartup(force: Boolean) {
        if (!intent.getBooleanExtra(checkedConfigKey, false) || force) {
            intent.putExtra(checkedConfigKey, true)
            // finish is called before startActivity, so this screen leaves the back stack and the
            // startup screen gets the original intent under "forwarding_intent".
            finish()
            val newIntent = Intent(this, NbStartupActivity::class.java)
            newIntent.putExtra(
                "forwarding_intent",
                intent
            )
            startActivity(newIntent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the image loader's memory cache each time any activity is destroyed.
        Glide.get(this).clearMemory()
    }


    final override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        optionsMenu = menu
        // Items with custom action views do not raise menu clicks on their own, so each inner view
        // is wired to onOptionsItemSelected with its own item.
        menu?.findItem(R.id.btn_account_icon)?.run {
            actionView?.findViewById<View>(R.id.accountActionIcon)?.setOnClickListener { onOptionsItemSelected(this) }
        }
        menu?.findItem(R.id.btn_wishlist_icon)?.run {
            actionView?.findViewById<View>(R.id.plp_wishlist_button)?.setOnClickListener { onOptionsItemSelected(this) }

            // Badges start from the repositories' current values, and 0 is used when no value has
            // been posted yet, which hides the badge.
            updateWishlistBadge(
                WishlistRepository.get().getWishlistCount().value ?: 0
            )
        }
        menu?.findItem(R.id.bag_icon_fragment)?.run {
            actionView?.findViewById<View>(R.id.bagIV)?.setOnClickListener { onOptionsItemSelected(this) }
            updateBagBadge(
                BasketRepository.get().getBagCount().value ?: 0
            )
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Counts above 9 show "9+", so 12 shows "9+" and 3 shows "3"; zero or negative counts hide the
     * label.
     */
    fun updateBagBadge(count: Int) {
        val itemsInBagTV = optionsMenu?.findItem(R.id.bag_icon_fragment)?.actionView
            ?.findViewById<AppCompatTextView>(R.id.itemsInBagTV)

        if (count > 0) {
            itemsInBagTV?.text = if (count > 9) "9+" else count.toString()
            itemsInBagTV?.visibility = View.VISIBLE
        } else {
            itemsInBagTV?.visibility = View.GONE
        }
    }

    /**
     * Same display rule as the bag badge, so 10 shows "9+" and 0 hides the label.
     */
    fun updateWishlistBadge(count: Int) {
        val itemsInWishListTV = optionsMenu?.findItem(R.id.btn_wishlist_icon)?.actionView
            ?.findViewById<AppCompatTextView>(R.id.itemsInWishListTV)

        if (count > 0) {
            itemsInWishListTV?.text = if (count > 9) "9+" else count.toString()
            itemsInWishListTV?.visibility = View.VISIBLE
        } else {
            itemsInWishListTV?.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun trackBackArrowClick() {
            ExperimentFactory.get().track(
                AnalyticsEvent(
                    category = "top_nav_click",
                    action = "back_arrow_click"
                )
            )
        }

        @JvmStatic
        fun redirectToStartupIfNeeded(activity: BaseActivity): Boolean {
            val checkedConfig =
                PreferenceStore.get(PreferenceKeys.checkedConfig).liveData.value as Boolean?
            val configLoaded = ConfigManager.get().getConfigLoaded().value

            val isTriggeredByWidget =
                activity.callingPackage == "uk.co.ralvavio.fashionworld.test"

            if (!isTriggeredByWidget && activity !is NbStartupActivity && (checkedConfig == null || configLoaded == null)) {
                activity.finishAffinity()
                Intent(activity, NbStartupActivity::class.java).run {
                    activity.startActivity(this)
                }
                return true
            }
            return false
        }
    }

    /**
     * Suspends the caller and passes the continuation to the basket request inside a
     * ContinuationCallback, so the call returns only once that continuation is resumed. Quantity
     * is always 1, and the brand code comes from the SKU's details.
     */
    suspend fun addSkuToBasket(
        sku: Sku7, size: String, price: Float, desc: String
    )= suspendCoroutine<Unit> { cont ->

        BasketRepository.get().addItem(
            request = AddToBasketRequest(
                productId = sku.value,
                quantity = 1,
                sizeDescription = size,
                price = price,
                productInfo = ProductInfo(
                    brandCode = sku.details().brandCode,
                    productName = desc,
                )
            ),
            callback = ContinuationCallback(cont),
            activity = this@BaseActivity
        )
    }

}
