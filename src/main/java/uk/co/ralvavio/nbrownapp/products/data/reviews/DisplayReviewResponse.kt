/*
 * Holds a product's review summary (counts, an average, six optional aspect ratings, the reviews
 * and a distribution) and flattens it into a Parcel. writeToParcel writes fields in a fixed order.
 * Nested reviews and distribution entries write themselves inline, so CREATOR has to read
 * everything back in that same order. The photos property walks the reviews to gather a capped
 * list of photo links.
 */
package uk.co.ralvavio.nbrownapp.products.data.reviews

import android.os.Parcel
import android.os.Parcelable
import com.raltevo.android.vhbuildertools.reviews.DisplayReviewResponseCreator

data class DisplayReviewResponse(
    val recommendedCount: Int = 0,
    val reviewsCount: Int = 0,
    val averageRating: Float = 0.0f,
    val valueRating: Float? = null,
    val qualityRating: Float? = null,
    val styleRating: Float? = null,
    val comfortRating: Float? = null,
    val sizeRating: Float? = null,
    val fitRating: Float? = null,
    val reviews: List<ProductReview>? = emptyList(),
    val distribution: List<RatingValue>? = emptyList(),
) : Parcelable {
    companion object {
        private const val MAX_PHOTOS = 20

        @SuppressWarnings("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayReviewResponse> = DisplayReviewResponseCreator()
    }

    // Copies of the photos of all reviews, stopping once MAX_PHOTOS have been collected
    val photos: ArrayList<PhotoContent>
        get() {
            // A fresh list is built on every access, so nothing is cached. Null reviews or null
            // photo lists add nothing. Example: reviews with 15 and 10 photos give 20, and only
            // the first 5 come from the second review.
            val photoList = ArrayList<PhotoContent>()
            reviews?.forEach { review ->
                review.photos?.forEach { photo ->
                    photoList.add(PhotoContent(photo.thumbnailUrl, photo.normalUrl))
                    if (photoList.size == MAX_PHOTOS) {
                        return photoList
                    }
                }
            }
            return photoList
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(recommendedCount)
            writeInt(reviewsCount)
            writeFloat(averageRating)
            // Each nullable rating is written as a presence int and then the value: null writes
            // only 0, while 4.5f writes 1 and then 4.5.
            valueRating?.run {
                dest.writeInt(1)
                writeFloat(this)
            } ?: dest.writeInt(0)
            qualityRating?.run {
                dest.writeInt(1)
                writeFloat(this)
            } ?: dest.writeInt(0)
            styleRating?.run {
                dest.writeInt(1)
                writeFloat(this)
            } ?: dest.writeInt(0)
            comfortRating?.run {
                dest.writeInt(1)
                writeFloat(this)
            } ?: dest.writeInt(0)
            sizeRating?.run {
                dest.writeInt(1)
                writeFloat(this)
            } ?: dest.writeInt(0)
            fitRating?.run {
                dest.writeInt(1)
                writeFloat(this)
            } ?: dest.writeInt(0)
            // A list writes a presence flag, then its size, then each element. An empty list
            // writes 1 and 0, unlike null, which writes only 0.
            reviews?.run {
                dest.writeInt(1)
                writeInt(size)
                forEach {
                    it.writeToParcel(dest, flags)
                }
            } ?: dest.writeInt(0)
            distribution?.run {
                dest.writeInt(1)
                writeInt(size)
                forEach { it.writeToParcel(dest, flags) }
            } ?: dest.writeInt(0)
        }
    }
}
