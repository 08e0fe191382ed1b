/*
 * Robolectric tests that drive real app screens through their lifecycle and check what the shared
 * base class does at each step. The steps covered are field injection and launch reporting, the
 * version gate, forwarding to startup until config is checked and loaded, screen-reader syncing,
 * and cleanup on destroy. Results are read back from ShadowLog lines written by the stubs, from
 * the stub FirebaseAnalytics, and from the intents each shadow activity records. Singletons
 * outlive a test in the sandbox, so every test starts from resetAppState, and one test resets
 * again partway through.
 */
package uk.co.ralvavio.nbrownapp.screens.base

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.raltevo.android.vhbuildertools.configuration.ConfigManager
import com.raltevo.android.vhbuildertools.experiment.ExperimentModule
import com.raltevo.android.vhbuildertools.preferences.PreferenceKeys
import com.raltevo.android.vhbuildertools.preferences.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import uk.co.ralvavio.nbrownapp.screens.appClosure.AppClosureActivity
import uk.co.ralvavio.nbrownapp.screens.appUpgrade.AppUpgradeActivity
import uk.co.ralvavio.nbrownapp.screens.splash.NbStartupActivity

@RunWith(RobolectricTestRunner::class)
class BaseActivityLifecycleTest {
    /**
     * Runs before each test so config starts neither loaded nor checked, the state in which a
     * plain screen forwards to startup.
     */
    @Before
    fun setUp() = resetAppState()

    /**
     * nextStartedActivity removes the intent it returns, so a later call sees only newer starts;
     * null means nothing further was started.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun launchInjectsTheFieldsAndReportsTheAppNameAndTheScreen() {
        val startup = Robolectric.buildActivity(NbStartupActivity::class.java).setup().get()

        // After a full create, start and resume, each injected member in the list must be
        // non-null.
        with(startup) { listOf(remoteConfigService, appBadgeHelper, analyticsService, coroutineScope, appConfig) }
            .forEach(::assertNotNull)
        // Exact log text is matched; the AppsFlyerLib stub logs the activity's simple class name,
        // which shows the startup screen itself was passed.
        assertTrue(logged("MPulseAnalyticsHelper", "sendEvent: StyleStore"))
        assertTrue(logged("AppsFlyerLib", "sendPushNotificationData: NbStartupActivity"))
    }

    private fun gate(config: String?, screen: Class<out BaseActivity>): String? {
        // The config is loaded before the activity is built, because the gate acts during setup;
        // null skips loading.
        config?.let { ConfigManager.get().loadVersionConfig(it) }
        return started(Robolectric.buildActivity(screen).setup().get())
    }

    @Test
    fun versionGateOnResumeSendsToClosureOrUpgrade() {
        // Closed with minVersion 80000 goes to closure, so closed wins even where the minimum
        // would also fail; minVersion 72358 passes but 72359 does not, and 72358 in
        // blockedVersions sends to upgrade even with minVersion 1.
        val closed = """{"closed":true,"minVersion":80000,"blockedVersions":[]}"""
        val minimum = """{"closed":false,"minVersion":72359,"blockedVersions":[]}"""
        val blocked = """{"closed":false,"minVersion":1,"blockedVersions":[72358]}"""

        assertNull(gate(null, NbStartupActivity::class.java))
        assertNull(gate("""{"closed":false,"minVersion":72358,"blockedVersions":[]}""", NbStartupActivity::class.java))
        assertEquals(AppClosureActivity::class.java.name, gate(closed, NbStartupActivity::class.java))
        assertEquals(AppUpgradeActivity::class.java.name, gate(minimum, NbStartupActivity::class.java))
        assertEquals(AppUpgradeActivity::class.java.name, gate(blocked, NbStartupActivity::class.java))
        // Under the config that sends to them, the closure and upgrade screens start nothing, so
        // the gate cannot loop.
        assertNull(gate(closed, AppClosureActivity::class.java))
        assertNull(gate(minimum, AppUpgradeActivity::class.java))
    }

    @Test
    fun aScreenOpenedBeforeStartupIsForwardedOnceAndComesBackWithTheConfigLoaded() {
        val screen = Robolectric.buildActivity(PlainScreen::class.java).setup()
        // Read directly rather than through started, so the whole intent can be handed to startup
        // below.
        val forward = shadowOf(screen.get()).nextStartedActivity
        assertEquals(NbStartupActivity::class.java.name, forward.component?.className)
        assertTrue(screen.get().isFinishing)
        // The first forward was already taken off the queue, so a null here proves a second resume
        // does not forward again.
        screen.pause().resume()
        assertNull(started(screen.get()))

        // Startup is built from the exact intent the screen sent; after setup it finishes and
        // starts PlainScreen back.
        val startup = Robolectric.buildActivity(NbStartupActivity::class.java, forward).setup().get()

        assertEquals(true, ConfigManager.get().getConfigLoaded().value)
        assertEquals(true, PreferenceStore.get(PreferenceKeys.checkedConfig).liveData.value)
        assertTrue(startup.isFinishing)
        val back = shadowOf(startup).nextStartedActivity
        assertEquals(PlainScreen::class.java.name, back.component?.className)
        assertNull(started(Robolectric.buildActivity(PlainScreen::class.java, back).setup().get()))
        assertNull(started(Robolectric.buildActivity(PlainScreen::class.java).setup().get()))
    }

    @Test
    fun redirectToStartupIfNeededOnlyWhenUncheckedOrUnloadedAndNotFromTheWidget() {
        // Only created, so redirectToStartupIfNeeded is exercised on its own.
        val fromWidget = Robolectric.buildActivity(PlainScreen::class.java).create().get()
        // With this calling package the helper declines, even though config is neither checked nor
        // loaded.
        shadowOf(fromWidget).setCallingPackage("uk.co.ralvavio.fashionworld.test")
        assertFalse(BaseActivity.redirectToStartupIfNeeded(fromWidget))

        // Checked alone is not enough: config is still unloaded, so the screen finishes and starts
        // startup.
        PreferenceStore.get(PreferenceKeys.checkedConfig).liveData.value = true
        val unloaded = Robolectric.buildActivity(PlainScreen::class.java).create().get()
        assertTrue(BaseActivity.redirectToStartupIfNeeded(unloaded))
        assertTrue(unloaded.isFinishing)
        assertEquals(NbStartupActivity::class.java.name, started(unloaded))

        ConfigManager.get().getConfigLoaded().value = true
        val loaded = Robolectric.buildActivity(PlainScreen::class.java).create().get()
        assertFalse(BaseActivity.redirectToStartupIfNeeded(loaded))
        assertNull(started(loaded))
    }

    @Test
    fun screenReaderStateIsSyncedOnResumeAndWrittenOnlyWhenItChanges() {
        val context = RuntimeEnvironment.getApplication()
        // One enabled service with spoken feedback is what the screen reads as a screen reader
        // being on.
        val accessibility = shadowOf(context.getSystemService(AccessibilityManager::class.java))
        accessibility.setEnabled(true)
        accessibility.setEnabledAccessibilityServiceList(
            listOf(AccessibilityServiceInfo().apply { feedbackType = AccessibilityServiceInfo.FEEDBACK_SPOKEN })
        )
        val prefs = context.getSharedPreferences("FB_ANALYTICS_SHARED_PREFERENCES_FILENAME", Context.MODE_PRIVATE)
        // The preference default is !on, so a missing key fails the check instead of matching.
        fun assertSynced(on: Boolean) {
            assertEquals(on, ExperimentModule.screenReaderEnabled)
            assertEquals(on, prefs.getBoolean("CHECKED_SCREEN_READER_ON", !on))
            assertEquals(on.toString(), analytics.userProperties["screen_reader"])
            assertEquals(on.toString(), analytics.defaultEventParameters?.getString("voice_over"))
        }

        val screen = Robolectric.buildActivity(NbStartupActivity::class.java).setup()
        assertSynced(true)
        accessibility.setEnabledAccessibilityServiceList(emptyList())
        screen.pause().resume()
        assertSynced(false)

        // The in-memory flag is set to false to match the reader being off, so this resume finds
        // no change and must write nothing.
        prefs.edit().clear().commit()
        resetAppState()
        ExperimentModule.screenReaderEnabled = false
        screen.pause().resume()
        assertFalse(prefs.contains("CHECKED_SCREEN_READER_ON"))
        assertTrue(analytics.userProperties.isEmpty())
    }

    @Test
    fun destroyClearsImageMemoryAndANullPointerInThePostponedTransitionIsLogged() {
        val screen = Robolectric.buildActivity(AppClosureActivity::class.java).setup()
        // Nulling the framework's private transition state makes startPostponedEnterTransition
        // throw a NullPointerException inside the activity.
        val transitionState = Activity::class.java.getDeclaredField("mActivityTransitionState").apply { isAccessible = true }
        val state = transitionState.get(screen.get())
        transitionState.set(screen.get(), null)

        screen.get().startPostponedEnterTransition()

        // single demands exactly one ErrorLogger entry, so the exception must be caught and logged
        // once.
        assertTrue(ShadowLog.getLogsForTag("ErrorLogger").single().throwable is NullPointerException)
        // Restored so that only the postponed transition meets the null; destroy must then reach
        // the Glide stub, which logs clearMemory.
        transitionState.set(screen.get(), state)
        screen.destroy()
        assertTrue(logged("Glide", "clearMemory"))
    }
}
