/*
 * An empty class; the base activity's injection step creates one for each activity.
 */
package com.raltevo.android.vhbuildertools.analytics

class AnalyticsService
