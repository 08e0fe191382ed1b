/*
 * Shared helper that sends a Parcelable through a real parcel and back out through its creator.
 */
package uk.co.ralvavio.nbrownapp

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals

/** Writes the value, reads it back through its creator, and checks the reader took every byte. */
fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
    val parcel = Parcel.obtain()
    try {
        value.writeToParcel(parcel, 0)
        // Writing leaves the position at the end; without rewinding, the creator would start
        // reading from there.
        parcel.setDataPosition(0)
        // A size equal to the position means the creator read exactly what was written, which
        // catches a skipped or extra field.
        return creator.createFromParcel(parcel).also { assertEquals(parcel.dataSize(), parcel.dataPosition()) }
    } finally {
        // Returns the parcel to the pool even when reading or the assertion throws.
        parcel.recycle()
    }
}
