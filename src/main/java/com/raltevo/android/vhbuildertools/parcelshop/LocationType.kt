/*
 * Collection point kinds; ParcelShop JSON names them by constant, such as LOCKER.
 */
package com.raltevo.android.vhbuildertools.parcelshop

enum class LocationType {
    SHOP,
    LOCKER,
}
