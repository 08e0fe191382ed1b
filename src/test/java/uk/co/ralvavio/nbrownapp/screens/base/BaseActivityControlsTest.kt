/*
 * Drives BaseActivity's controls through a plain subclass under Robolectric. It covers the toolbar
 * back button, the options menu's action clicks and badges, adding a product to the basket,
 * navigation graph setup and its failure path, and back-arrow tracking. Singleton state such as
 * the loaded flag and the counts is set directly on ConfigManager, BasketRepository and
 * WishlistRepository.
 */
package uk.co.ralvavio.nbrownapp.screens.base

import android.view.Menu
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.raltevo.android.vhbuildertools.basket.BasketRepository
import com.raltevo.android.vhbuildertools.configuration.ConfigManager
import com.raltevo.android.vhbuildertools.navigation.NavGraphs
import com.raltevo.android.vhbuildertools.navigation.NavigationTarget
import com.raltevo.android.vhbuildertools.wishlist.WishlistRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import uk.co.ralvavio.nbrownapp.R
import uk.co.ralvavio.nbrownapp.screens.splash.NbStartupActivity
import uk.co.ralvavio.nbrownapp.utils.Sku7

@RunWith(RobolectricTestRunner::class)
class BaseActivityControlsTest {
    /**
     * Runs before each test so that state left by earlier tests does not leak in.
     */
    @Before
    fun setUp() = resetAppState()

    // With the config loaded the screen stays open.
    private fun openScreen(): PlainScreen {
        // Set before building, since the screen reads the flag while it is created.
        ConfigManager.get().getConfigLoaded().value = true
        return Robolectric.buildActivity(PlainScreen::class.java).setup().get()
    }

    /**
     * Robolectric supplies the menu; inflating it and calling onCreateOptionsMenu does what the
     * framework would do when the menu is first shown.
     */
    private fun PlainScreen.inflateMenu(): Menu = shadowOf(this).optionsMenu.also {
        menuInflater.inflate(R.menu.main_menu, it)
        onCreateOptionsMenu(it)
    }

    /**
     * The non-null assertions make a missing action view or child fail the test at once with a
     * NullPointerException.
     */
    private fun Menu.actionView(item: Int, view: Int): View = findItem(item).actionView!!.findViewById<View>(view)!!

    private fun Menu.badge(item: Int, view: Int) = (actionView(item, view) as TextView).run {
        // A hidden badge reads as null and a visible one as its text.
        if (visibility == View.VISIBLE) text.toString() else null
    }

    private fun Menu.bagBadge() = badge(R.id.bag_icon_fragment, R.id.itemsInBagTV)

    @Test
    fun toolbarBackButtonGoesBackThroughTheDispatcherAndCanBeCleared() {
        val screen = openScreen()
        screen.setContentView(R.layout.toolbar)
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)

        // Installs the back arrow on the toolbar found in the content view.
        screen.setupToolbarBackButton()

        assertNotNull(toolbar.navigationIcon)
        assertEquals("Back", toolbar.navigationContentDescription)
        (0 until toolbar.childCount).map(toolbar::getChildAt).single { it is ImageButton }.performClick()
        // The click went back through the dispatcher and, with nothing else to handle it, finished
        // the screen.
        assertTrue(screen.isFinishing)
        screen.clearToolbarBackButton()
        // Clearing removes the icon again.
        assertNull(toolbar.navigationIcon)
    }

    @Test
    fun optionsMenuForwardsActionClicksAndShowsTheBadges() {
        // Updating the bag badge on a screen that was only created, and has no menu, must not
        // fail.
        Robolectric.buildActivity(PlainScreen::class.java).create().get().updateBagBadge(3)
        // The counts are set before the screen opens, so its menu must show them without any
        // update call: 12 shows as "9+" and 3 as itself.
        WishlistRepository.get().getWishlistCount().value = 12
        BasketRepository.get().getBagCount().value = 3
        val screen = openScreen()

        val menu = screen.inflateMenu()
        menu.actionView(R.id.btn_account_icon, R.id.accountActionIcon).performClick()
        menu.actionView(R.id.btn_wishlist_icon, R.id.plp_wishlist_button).performClick()
        menu.actionView(R.id.bag_icon_fragment, R.id.bagIV).performClick()

        // Each action-view click is reported as its menu item's id, in click order.
        assertEquals(listOf(R.id.btn_account_icon, R.id.btn_wishlist_icon, R.id.bag_icon_fragment), screen.selectedItems)
        assertEquals("9+", menu.badge(R.id.btn_wishlist_icon, R.id.itemsInWishListTV))
        assertEquals("3", menu.bagBadge())
        screen.updateWishlistBadge(0)
        // A zero count hides the wishlist badge.
        assertNull(menu.badge(R.id.btn_wishlist_icon, R.id.itemsInWishListTV))
    }

    @Test
    fun addSkuToBasketResumesOnceTheBasketHasTheItemAndShowsTheCount() = runBlocking {
        val screen = openScreen()
        val menu = screen.inflateMenu()

        // "AB12345" becomes product AB12345 with brand code AB and quantity 1, as the single
        // logged request shows.
        screen.addSkuToBasket(Sku7("AB12345"), "12", 19.99f, "Wrap Dress")

        assertEquals(
            "addItem: AddToBasketRequest(productId=AB12345, quantity=1, sizeDescription=12, price=19.99, " +
                "productInfo=ProductInfo(brandCode=AB, productName=Wrap Dress))",
            ShadowLog.getLogsForTag("BasketRepository").single().msg,
        )
        assertEquals("1", menu.bagBadge())
        screen.addSkuToBasket(Sku7("AB12345"), "12", 19.99f, "Wrap Dress")
        // A second add of quantity 1 takes the count from 1 to 2.
        assertEquals("2", menu.bagBadge())
    }

    /**
     * commitNow attaches the host to the content view before returning, so initNavGraph can find
     * it.
     */
    private fun PlainScreen.addNavHost() = NavHostFragment().also {
        @Suppress("DEPRECATION")
        fragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    @Test
    fun initNavGraphRunsOnceAndAccountClickMovesToTheAccountDestination() {
        val screen = openScreen()
        val host = screen.addNavHost()
        var calls = 0

        // The first call finds the host in the content view and runs the block.
        screen.initNavGraph(android.R.id.content) { calls++ }
        // The graph is already set up, so the second call does nothing, even with an id that
        // matches no view.
        screen.initNavGraph(View.NO_ID) { calls++ }
        screen.onAccountClick()

        // The setup block ran only once.
        assertEquals(1, calls)
        // The screen now uses the host's controller.
        assertSame(host.navController, screen.navController)
        assertSame(NavGraphs.main, host.navController.graph)
        // onAccountClick moved that controller to the account destination.
        assertEquals(NavigationTarget.ACCOUNT.destinationId, host.navController.currentDestination?.id)
    }

    @Test
    fun aFailingNavGraphSetupLogsTheGraphAndRestartsFromStartup() {
        // Each case throws from the setup block: without a host, with a host but no graph, and
        // with the main graph already set.
        fun failedSetup(addHost: Boolean, setGraph: Boolean) = openScreen().also { screen ->
            if (addHost) screen.addNavHost()
            screen.initNavGraph(android.R.id.content) {
                if (setGraph) it.navController.setGraph(NavGraphs.main, null)
                throw IllegalStateException("graph failed")
            }
            assertTrue(screen.isFinishing)
            // Every failure finishes the screen and starts the startup screen again.
            assertEquals(NbStartupActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        }

        failedSetup(addHost = false, setGraph = false)
        failedSetup(addHost = true, setGraph = false)
        failedSetup(addHost = true, setGraph = true)

        val id = NavigationTarget.ACCOUNT.destinationId
        // The error log shows the controller's graph as a map of destination ids. It reads {} when
        // there is no host or no graph; with the main graph it maps the account id to itself,
        // {1=1}.
        assertEquals(listOf("{}", "{}", "{$id=$id}"), ShadowLog.getLogsForTag("Error").map { it.msg })
    }

    @Test
    fun backArrowClickIsTrackedThroughTheExperimentFactory() {
        // Called on the companion, without any screen.
        BaseActivity.trackBackArrowClick()

        // Matches ExperimentFactory.track's layout: the category as the event name and the action
        // as the string parameter "action".
        val (name, params) = analytics.loggedEvents.single()
        assertEquals("top_nav_click", name)
        assertEquals("back_arrow_click", params?.getString("action"))
    }
}
