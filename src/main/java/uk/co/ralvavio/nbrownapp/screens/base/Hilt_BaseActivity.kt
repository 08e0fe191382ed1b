/*
 * Sets BaseActivity's dependencies by hand each time an activity is created. BaseActivity.onCreate
 * calls up into this onCreate, which injects before calling AppCompatActivity's onCreate. The
 * fields are therefore ready once BaseActivity's super call returns and must not be read before
 * it. Each activity gets fresh instances.
 */
package uk.co.ralvavio.nbrownapp.screens.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.raltevo.android.vhbuildertools.analytics.AnalyticsService
import com.raltevo.android.vhbuildertools.app.AppConfig
import com.raltevo.android.vhbuildertools.badge.AppBadgeHelper
import com.raltevo.android.vhbuildertools.remoteconfig.RemoteConfigService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Stands for the class that dependency injection generates: BaseActivity's @Inject fields are set
 * before its onCreate runs.
 */
abstract class Hilt_BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }

    private fun inject() {
        // The cast throws ClassCastException unless this object is a BaseActivity, so only
        // BaseActivity and its subclasses can use this class.
        val activity = this as BaseActivity
        activity.remoteConfigService = RemoteConfigService()
        activity.appBadgeHelper = AppBadgeHelper()
        activity.analyticsService = AnalyticsService()
        // SupervisorJob keeps one failing child coroutine from cancelling its siblings in this
        // scope.
        activity.coroutineScope = CoroutineScope(SupervisorJob())
        activity.appConfig = AppConfig()
    }
}
