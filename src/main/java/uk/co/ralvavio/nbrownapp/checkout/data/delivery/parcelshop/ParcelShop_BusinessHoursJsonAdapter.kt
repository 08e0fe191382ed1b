/*
 * Reads and writes one day's opening hours as a JSON object of closeTime, dayOfWeek and openTime.
 * fromJson collects the three values in nullable locals while scanning keys and skips unknown
 * ones. It builds ParcelShop.BusinessHours only once all three are present. toJson writes them
 * back in the same order under the same names. The times stay as raw strings, while the day is
 * converted by whatever adapter the supplied Moshi returns for java.time.DayOfWeek.
 */
package uk.co.ralvavio.nbrownapp.checkout.data.delivery.parcelshop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.DayOfWeek

class ParcelShop_BusinessHoursJsonAdapter(moshi: Moshi) : JsonAdapter<ParcelShop.BusinessHours>() {
    val options: JsonReader.Options = JsonReader.Options.of("closeTime", "dayOfWeek", "openTime")

    /**
     * Shared by closeTime and openTime; the "closeTime" label only names the lookup.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "closeTime")

    val dayOfWeekAdapter: JsonAdapter<DayOfWeek> = moshi.adapter(DayOfWeek::class.java, emptySet(), "dayOfWeek")

    override fun fromJson(reader: JsonReader): ParcelShop.BusinessHours {
        reader.beginObject()
        var closeTime: String? = null
        var dayOfWeek: DayOfWeek? = null
        var openTime: String? = null

        while (reader.hasNext()) {
            // Indices follow options: 0 is closeTime, 1 is dayOfWeek, 2 is openTime, and -1 is any
            // other key, which is skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    closeTime = stringAdapter.fromJson(reader)
                    if (closeTime == null) {
                        throw Util.unexpectedNull("closeTime", "closeTime", reader)
                    }
                }

                1 -> {
                    dayOfWeek = dayOfWeekAdapter.fromJson(reader)
                    if (dayOfWeek == null) {
                        throw Util.unexpectedNull("dayOfWeek", "dayOfWeek", reader)
                    }
                }

                2 -> {
                    openTime = stringAdapter.fromJson(reader)
                    if (openTime == null) {
                        throw Util.unexpectedNull("openTime", "openTime", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Checks run in constructor order, so an object holding only dayOfWeek fails on closeTime
        // first. Once past the chain, all three locals are non-null for the constructor.
        if (closeTime == null) {
            throw Util.missingProperty("closeTime", "closeTime", reader)
        } else if (dayOfWeek == null) {
            throw Util.missingProperty("dayOfWeek", "dayOfWeek", reader)
        } else if (openTime == null) {
            throw Util.missingProperty("openTime", "openTime", reader)
        }
        return ParcelShop.BusinessHours(closeTime, dayOfWeek, openTime)
    }

    /**
     * A null value throws instead of producing JSON null; wrap with nullSafe() where null must be
     * written.
     */
    override fun toJson(writer: JsonWriter, value: ParcelShop.BusinessHours?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("closeTime")
        stringAdapter.toJson(writer, value.closeTime)
        writer.name("dayOfWeek")
        dayOfWeekAdapter.toJson(writer, value.dayOfWeek)
        writer.name("openTime")
        stringAdapter.toJson(writer, value.openTime)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact length of the appended text: 20 plus 24 for ParcelShop.BusinessHours
        // plus the two parentheses.
        return buildString(46) { append("GeneratedJsonAdapter(ParcelShop.BusinessHours)") }
    }
}
