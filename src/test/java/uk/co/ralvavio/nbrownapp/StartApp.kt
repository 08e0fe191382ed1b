/*
 * Launches the startup screen through create, start and resume with no forwarded intent. It then
 * prints the screen's class and title, whether it is finishing, the next activity it started (or
 * none), and every captured log line.
 */
package uk.co.ralvavio.nbrownapp

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import uk.co.ralvavio.nbrownapp.screens.splash.NbStartupActivity

/**
 * Starts the app in Robolectric as the launcher opens it and prints what it did. Only the README's
 * start command runs it: its name is outside surefire's test patterns.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // The intent has no forwarding extra, so the screen stays open and starts nothing.
        val screen = Robolectric.buildActivity(NbStartupActivity::class.java).setup().get()

        // The title and finishing state show whether startup kept the screen.
        println("Screen shown: ${screen.javaClass.simpleName} \"${screen.title}\", finishing: ${screen.isFinishing}")
        println("Screen started next: ${shadowOf(screen).nextStartedActivity?.component?.className ?: "none"}")
        // ShadowLog holds every android.util.Log call made while the screen started.
        ShadowLog.getLogs().forEach { println("Logged ${it.tag}: ${it.msg}") }
    }
}
