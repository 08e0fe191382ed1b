// Stand-in for AndroidX AppCompat's Toolbar (not served as a jar here): the framework Toolbar.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

/**
 * AppCompat's Toolbar extends ViewGroup, not the framework Toolbar.
 */
class Toolbar(context: Context, attrs: AttributeSet?) : android.widget.Toolbar(context, attrs)
