/*
 * Checks that a collection point's display address joins the shop name and address lines with
 * commas, skipping a null second line. It also checks that a parcel round trip keeps every field,
 * equality and the hash code.
 */
package uk.co.ralvavio.nbrownapp.checkout.data.delivery

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.ralvavio.nbrownapp.roundTrip

/**
 * Robolectric supplies a working Parcel on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionPointTest {
    @Test
    fun displayAddressSkipsANullLineAndTheParcelKeepsItEqual() {
        val point = CollectionPoint(
            id = "CP1",
            isSelected = true,
            distanceMiles = "0.4",
            shopName = "Corner Shop",
            address = CollectionPoint.CollectionAddress("1 High St", null, "AB1 2CD"),
        )
        assertEquals("Corner Shop, 1 High St, AB1 2CD", point.displayAddress)

        val back = roundTrip(point, CollectionPoint.CREATOR)

        assertEquals(point, back)
        // Checked apart from equality, since equal objects must also hash alike.
        assertEquals(point.hashCode(), back.hashCode())
        assertEquals(listOf("CP1", true, "0.4", "Corner Shop"), listOf(back.id, back.isSelected, back.distanceMiles, back.shopName))
        assertEquals("1 High St", back.address.line1)
        assertNull(back.address.line2)
        assertEquals("AB1 2CD", back.address.postcode)
        assertEquals(point.displayAddress, back.displayAddress)
    }
}
