// Stand-in for AndroidX AppCompat's AppCompatActivity (not served as a jar here): a plain framework
// Activity with the two members the app's screens use.
package androidx.appcompat.app

import android.app.Activity
import android.app.FragmentManager
import androidx.activity.OnBackPressedDispatcher

open class AppCompatActivity : Activity() {
    val onBackPressedDispatcher = OnBackPressedDispatcher { finish() }

    /**
     * Framework FragmentManager here; AppCompat returns AndroidX's own.
     */
    @Suppress("DEPRECATION")
    val supportFragmentManager: FragmentManager
        get() = fragmentManager
}
