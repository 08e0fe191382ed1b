// Renamed coroutine scope type, as BaseActivity imports it: an alias to kotlinx.coroutines.
package com.raltevo.android.vhbuildertools.f30

typealias r0 = kotlinx.coroutines.CoroutineScope
