/*
 * Holds one process-wide, nullable screen reader flag that any caller may read or overwrite.
 */
package com.raltevo.android.vhbuildertools.experiment

object ExperimentModule {
    // Null until the screen reader state is first written.
    var screenReaderEnabled: Boolean? = null
}
