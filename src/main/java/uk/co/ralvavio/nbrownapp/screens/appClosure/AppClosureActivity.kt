/*
 * Shows the shared message layout filled with the app-closed text; the upgrade screen uses the
 * same layout with another string.
 */
package uk.co.ralvavio.nbrownapp.screens.appClosure

import android.os.Bundle
import android.widget.TextView
import uk.co.ralvavio.nbrownapp.R
import uk.co.ralvavio.nbrownapp.screens.base.BaseActivity

class AppClosureActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_message)
        findViewById<TextView>(R.id.message).setText(R.string.app_closed)
    }
}
