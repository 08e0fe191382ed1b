// Stand-in for AndroidX AppCompat's AppCompatTextView (not served as a jar here): the framework TextView.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Only the inflation constructor; AppCompat's also accepts a context alone.
 */
class AppCompatTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
