// Stand-in for AndroidX Activity's OnBackPressedDispatcher (not served as a jar here): with no
// callbacks registered, back always falls back to the given default, finishing the activity.
package androidx.activity

class OnBackPressedDispatcher(private val fallbackOnBackPressed: Runnable) {
    fun onBackPressed() {
        fallbackOnBackPressed.run()
    }
}
