/*
 * Carries one review's text, author, rating, moderation state, submission time, photos, feedback
 * counts and optional extras, and writes them to a Parcel in declaration order. Photos are written
 * through PhotoContent.writeToParcel, so the review's layout embeds theirs, and CREATOR has to
 * mirror every step.
 */
package uk.co.ralvavio.nbrownapp.products.data.reviews

import android.os.Parcel
import android.os.Parcelable
import com.raltevo.android.vhbuildertools.reviews.ProductReviewCreator
import java.time.LocalDateTime

data class ProductReview(
    val id: String = "",
    val sourceClient: String = "",
    val productId: String = "",
    val userLocation: String = "",
    val rating: Int = 0,
    val ratingRange: Int = 0,
    val moderationStatus: String = "",
    val reviewSubmissionDateTime: LocalDateTime,
    val reviewText: String = "",
    val title: String = "",
    val userNickname: String = "",
    val photos: List<PhotoContent>? = emptyList(),
    val totalFeedbackCount: Int = 0,
    val totalNegativeFeedbackCount: Int = 0,
    val totalPositiveFeedbackCount: Int = 0,
    val secondaryRatings: List<Pair<String, com.bazaarvoice.bvandroidsdk.SecondaryRating>>? = null,
    val isSyndicated: Boolean? = null,
) : Parcelable {
    companion object {
        @SuppressWarnings("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ProductReview> = ProductReviewCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(sourceClient)
            writeString(productId)
            writeString(userLocation)
            writeInt(rating)
            writeInt(ratingRange)
            writeString(moderationStatus)
            // LocalDateTime is Serializable, so the timestamp goes through Java serialization
            // instead of a primitive write.
            writeSerializable(reviewSubmissionDateTime)
            writeString(reviewText)
            writeString(title)
            writeString(userNickname)
            // Null photos write only 0. Otherwise it writes 1, the count, and then each photo's
            // two strings.
            photos?.run {
                dest.writeInt(1)
                dest.writeInt(size)
                forEach { it.writeToParcel(dest, flags) }
            } ?: dest.writeInt(0)
            writeInt(totalFeedbackCount)
            writeInt(totalNegativeFeedbackCount)
            writeInt(totalPositiveFeedbackCount)
            secondaryRatings?.run {
                dest.writeInt(1)
                dest.writeInt(size)
                // Inside run the receiver is the list, so writeSerializable resolves to dest from
                // the outer with block, and each Pair is written whole.
                forEach { writeSerializable(it) }
            } ?: dest.writeInt(0)
            // A three-state Boolean: null writes 0, true writes 1 then 1, and false writes 1 then
            // 0.
            isSyndicated?.run {
                dest.writeInt(1)
                dest.writeInt(if (this) 1 else 0)
            } ?: dest.writeInt(0)
        }
    }
}
