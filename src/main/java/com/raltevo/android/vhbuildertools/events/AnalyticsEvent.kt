/*
 * Pairs a category with an action; ExperimentFactory.track logs the category as the event name.
 */
package com.raltevo.android.vhbuildertools.events

data class AnalyticsEvent(val category: String, val action: String)
