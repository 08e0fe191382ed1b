/*
 * Checks ParcelShop and ParcelShopError against Moshi's generated adapters. Unknown keys are
 * skipped, enums are read by constant name, and the property shopName travels under the JSON key
 * description. Null or missing required values fail with messages naming both. Writing back, or a
 * round trip through a parcel, reproduces the same JSON.
 */
package uk.co.ralvavio.nbrownapp.checkout.data.delivery.parcelshop

import com.raltevo.android.vhbuildertools.parcelshop.LocationType
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.time.DayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.ralvavio.nbrownapp.roundTrip

@RunWith(RobolectricTestRunner::class)
class ParcelShopTest {
    /**
     * No factories are added, so Moshi can only use adapters generated for these classes.
     */
    private val moshi = Moshi.Builder().build()
    private val adapter = moshi.adapter(ParcelShop::class.java)

    /**
     * Keys are in the order the adapter writes them, so toJson must reproduce this string
     * character for character.
     */
    private val json = """{"address":{"line1":"1 High St","line2":"Unit 2","postcode":"AB1 2CD"},""" +
        """"businessHours":[{"closeTime":"17:00","dayOfWeek":"MONDAY","openTime":"09:00"},""" +
        """{"closeTime":"16:00","dayOfWeek":"SATURDAY","openTime":"10:00"}],"description":"Corner Shop",""" +
        """"distance":1.5,"location":{"latitude":53.4,"longitude":-2.2},"locationType":"LOCKER","parcelShopId":"PS1"}"""

    @Test
    fun moshiFindsTheAdapterAndReadsAndWritesAShop() {
        // This string shows that Moshi found the generated adapter and wrapped it so null passes
        // through.
        assertEquals("GeneratedJsonAdapter(ParcelShop).nullSafe()", adapter.toString())

        // An extra key holding a nested object and array goes in before parcelShopId, so the
        // reader must skip a whole unknown value.
        val shop = adapter.fromJson(json.replace("\"parcelShopId\"", "\"extra\":{\"a\":[1]},\"parcelShopId\""))!!

        assertEquals("Corner Shop", shop.shopName)
        assertEquals(listOf(DayOfWeek.MONDAY, DayOfWeek.SATURDAY), shop.businessHours.map { it.dayOfWeek })
        assertEquals(LocationType.LOCKER, shop.locationType)
        // Writing back gives the original text, so the extra key is dropped and no field is
        // renamed, reordered or reformatted.
        assertEquals(json, adapter.toJson(shop))
    }

    @Test
    fun aNullValueOrAMissingKeyFailsNamingTheJsonKey() {
        val nullName = assertThrows(JsonDataException::class.java) {
            adapter.fromJson(json.replace("\"Corner Shop\"", "null"))
        }
        // The message names the Kotlin property, the JSON key because it differs, and the path of
        // the null value.
        assertEquals("Non-null value 'shopName' (JSON name 'description') was null at \$.description", nullName.message)

        val missingName = assertThrows(JsonDataException::class.java) {
            adapter.fromJson(json.replace("\"description\":\"Corner Shop\",", ""))
        }
        // A missing key is reported at the root path $, since the object ended without it.
        assertEquals("Required value 'shopName' (JSON name 'description') missing at \$", missingName.message)

        val nullDay = assertThrows(JsonDataException::class.java) {
            adapter.fromJson(json.replace("\"SATURDAY\"", "null"))
        }
        // dayOfWeek keeps its own name, so no JSON name is given; the path points at the second
        // hours entry, index 1.
        assertEquals("Non-null value 'dayOfWeek' was null at \$.businessHours[1].dayOfWeek", nullDay.message)
    }

    @Test
    fun formattedAddressSkipsAMissingSecondLineAndTheParcelKeepsTheShop() {
        val shop = adapter.fromJson(json)!!
        assertEquals("Corner Shop, 1 High St, Unit 2, AB1 2CD", shop.formattedAddress())
        val noLine2 = adapter.fromJson(json.replace("\"line2\":\"Unit 2\",", ""))!!
        // Without line2, the address has no empty segment.
        assertEquals("Corner Shop, 1 High St, AB1 2CD", noLine2.formattedAddress())

        // The parcel round trip is compared as JSON, which covers the nested address, hours and
        // location in one check.
        assertEquals(json, adapter.toJson(roundTrip(shop, ParcelShop.CREATOR)))
    }

    @Test
    fun parcelShopErrorIsReadAndWrittenBackAndAMissingFieldFails() {
        val errorAdapter = moshi.adapter(ParcelShopError::class.java)
        val error = """{"errorId":"E1","errorType":"NotFound","status":404,"errorDetail":"No shops"}"""

        // Reading then writing gives the same text, so the fields are written in the order
        // errorId, errorType, status, errorDetail.
        assertEquals(error, errorAdapter.toJson(errorAdapter.fromJson(error)))
        val missing = assertThrows(JsonDataException::class.java) {
            errorAdapter.fromJson(error.replace("\"status\":404,", ""))
        }
        // A status with no default must be present; its JSON name matches the property, so only
        // the property is named.
        assertEquals("Required value 'status' missing at \$", missing.message)
    }
}
