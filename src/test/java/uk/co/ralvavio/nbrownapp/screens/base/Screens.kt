/*
 * Shared helpers for the base-screen tests: a screen with no special role, a handle on the
 * analytics stub, a reset of process-wide state and a log lookup. The reset and the lookup work as
 * a pair, because tests assert on ShadowLog lines and analytics values that would otherwise pile
 * up across tests.
 */
package uk.co.ralvavio.nbrownapp.screens.base

import android.view.MenuItem
import com.google.firebase.analytics.FirebaseAnalytics
import com.raltevo.android.vhbuildertools.basket.BasketRepository
import com.raltevo.android.vhbuildertools.configuration.ConfigManager
import com.raltevo.android.vhbuildertools.experiment.ExperimentModule
import com.raltevo.android.vhbuildertools.preferences.PreferenceKeys
import com.raltevo.android.vhbuildertools.preferences.PreferenceStore
import com.raltevo.android.vhbuildertools.wishlist.WishlistRepository
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** A screen other than startup, closure and upgrade, recording the menu items it is told were selected. */
class PlainScreen : BaseActivity() {
    val selectedItems = ArrayList<Int>()

    /**
     * Records the id before delegating, so it is kept whatever the base class returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        selectedItems.add(item.itemId)
        return super.onOptionsItemSelected(item)
    }
}

/**
 * Fetched on every read, but the stub always returns one shared instance, so every read sees the
 * same recorded values.
 */
val analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

/** Clears the app's in-memory state and the log, which outlive one test in Robolectric's sandbox. */
fun resetAppState() {
    ConfigManager.get().getConfigLoaded().value = null
    PreferenceStore.get(PreferenceKeys.checkedConfig).liveData.value = null
    // Null rather than false; the screen-reader test sets false itself when it wants a resume to
    // find nothing changed.
    ExperimentModule.screenReaderEnabled = null
    BasketRepository.get().getBagCount().value = null
    WishlistRepository.get().getWishlistCount().value = null
    analytics.userProperties.clear()
    // Goes through the method because the stub's property has a private setter.
    analytics.setDefaultEventParameters(null)
    analytics.loggedEvents.clear()
    ShadowLog.clear()
}

/**
 * True when any line for the tag equals the message exactly; a substring does not match.
 */
fun logged(tag: String, message: String) = ShadowLog.getLogsForTag(tag).any { it.msg == message }
