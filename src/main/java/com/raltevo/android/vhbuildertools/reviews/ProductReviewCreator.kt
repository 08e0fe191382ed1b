/*
 * Rebuilds a review from a parcel in write order, reading its photos through PhotoContent's
 * creator and its secondary ratings as serialized pairs.
 */
package com.raltevo.android.vhbuildertools.reviews

import android.os.Parcel
import android.os.Parcelable
import com.bazaarvoice.bvandroidsdk.SecondaryRating
import java.time.LocalDateTime
import uk.co.ralvavio.nbrownapp.products.data.reviews.PhotoContent
import uk.co.ralvavio.nbrownapp.products.data.reviews.ProductReview

/**
 * Reads back what ProductReview.writeToParcel writes, in the same order.
 */
class ProductReviewCreator : Parcelable.Creator<ProductReview> {
    /**
     * DEPRECATION covers the untyped readSerializable calls; UNCHECKED_CAST covers casting each
     * deserialized object to a Pair of String and the SDK's SecondaryRating.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel) = with(source) {
        // Strings read as null come back as empty strings. isSyndicated uses a flag then a value:
        // 1, 1 is true; 1, 0 is false; 0 alone is null. Each secondary rating is one serialized
        // Pair inside the flagged, sized list.
        ProductReview(
            id = readString() ?: "",
            sourceClient = readString() ?: "",
            productId = readString() ?: "",
            userLocation = readString() ?: "",
            rating = readInt(),
            ratingRange = readInt(),
            moderationStatus = readString() ?: "",
            reviewSubmissionDateTime = readSerializable() as LocalDateTime,
            reviewText = readString() ?: "",
            title = readString() ?: "",
            userNickname = readString() ?: "",
            photos = readNullableList { PhotoContent.CREATOR.createFromParcel(this) },
            totalFeedbackCount = readInt(),
            totalNegativeFeedbackCount = readInt(),
            totalPositiveFeedbackCount = readInt(),
            secondaryRatings = readNullableList { readSerializable() as Pair<String, SecondaryRating> },
            isSyndicated = if (readInt() == 1) readInt() == 1 else null,
        )
    }

    /**
     * Returns an array of nulls of the requested size.
     */
    override fun newArray(size: Int): Array<ProductReview?> = arrayOfNulls(size)
}
