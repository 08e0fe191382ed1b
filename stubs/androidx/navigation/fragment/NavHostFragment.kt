// Stand-in for AndroidX Navigation's NavHostFragment (not served as a jar here): a framework
// Fragment holding a NavController.
package androidx.navigation.fragment

import android.app.Fragment
import androidx.navigation.NavController

@Suppress("DEPRECATION")
class NavHostFragment : Fragment() {
    /**
     * Made at construction; Navigation's exists only after onCreate.
     */
    val navController = NavController()
}
