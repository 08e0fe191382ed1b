// The same adapter lookup as CommonHelpers, under the name ParcelShopJsonAdapter calls for lists.
package com.raltevo.android.vhbuildertools.shared

import com.raltevo.android.vhbuildertools.common.CommonHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object SharedHelpers {
    fun adapter(moshi: Moshi, type: Type, propertyName: String, expression: String): JsonAdapter<Any?> =
        CommonHelpers.adapter(moshi, type, propertyName, expression)
}
