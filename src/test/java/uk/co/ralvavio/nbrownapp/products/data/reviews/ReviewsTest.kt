/*
 * Checks that a review response gathers photos across its reviews up to twenty. It also checks
 * that every review class comes back from a parcel with the same values, including null, empty and
 * flagged fields.
 */
package uk.co.ralvavio.nbrownapp.products.data.reviews

import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.ralvavio.nbrownapp.roundTrip

@RunWith(RobolectricTestRunner::class)
class ReviewsTest {
    /**
     * Only the fields under test are set; all others take ProductReview's defaults.
     */
    private fun review(photos: List<PhotoContent>?, isSyndicated: Boolean? = null) = ProductReview(
        id = "r1",
        rating = 4,
        reviewSubmissionDateTime = LocalDateTime.of(2026, 3, 4, 5, 6),
        photos = photos,
        isSyndicated = isSyndicated,
    )

    /**
     * Photos are named by prefix and index, such as "a-t0" and "a-n0", so their order can be
     * checked.
     */
    private fun photos(prefix: String, count: Int) = List(count) { PhotoContent("$prefix-t$it", "$prefix-n$it") }

    @Test
    fun photosCopiesReviewPhotosInOrderAndStopsAtTwenty() {
        val response = DisplayReviewResponse(
            reviews = listOf(review(photos("a", 15)), review(null), review(photos("b", 10))),
        )

        // From reviews holding 15, no and 10 photos, reading in review order stops at 20: all 15
        // from a, then b0 to b4.
        val photos = response.photos

        assertEquals(photos("a", 15) + photos("b", 5), photos)
        // Clearing the returned list leaves the response still reporting 20, so the list handed
        // out is separate from what the response keeps.
        photos.clear()
        assertEquals(20, response.photos.size)
    }

    @Test
    fun eachReviewClassComesBackFromAParcelWithTheSameValues() {
        // Covers the present-flag paths: an empty photo list, isSyndicated false and one SDK
        // secondary rating.
        val withRating = review(emptyList(), isSyndicated = false).copy(
            secondaryRatings = listOf("Fit" to com.bazaarvoice.bvandroidsdk.SecondaryRating()),
        )
        // A zero valueRating must come back as 0.0, not null, and a fractional fitRating must come
        // back unchanged; ratings left out keep their defaults.
        val response = DisplayReviewResponse(
            recommendedCount = 3,
            reviewsCount = 7,
            averageRating = 4.5f,
            valueRating = 0.0f,
            fitRating = 3.25f,
            reviews = listOf(withRating, review(null, isSyndicated = true), review(photos("c", 2))),
            distribution = listOf(RatingValue(count = 5, rating = 4)),
        )

        val back = roundTrip(response, DisplayReviewResponse.CREATOR)

        // Secondary ratings are removed before comparing and are checked below by key and class
        // instead.
        assertEquals(response.withoutSecondaryRatings(), back.withoutSecondaryRatings())
        val pair = back.reviews!![0].secondaryRatings!!.single()
        assertEquals("Fit", pair.first)
        assertEquals(com.bazaarvoice.bvandroidsdk.SecondaryRating::class.java, pair.second.javaClass)

        // A null review list and an empty distribution must stay distinct after the trip: flag 0
        // against flag 1 with size 0.
        val empty = DisplayReviewResponse(reviews = null, distribution = emptyList())
        assertEquals(empty, roundTrip(empty, DisplayReviewResponse.CREATOR))
        // Each remaining creator is checked on its own, with the review again compared without its
        // SDK ratings.
        assertEquals(withRating.copy(secondaryRatings = null), roundTrip(withRating, ProductReview.CREATOR).copy(secondaryRatings = null))
        // A null thumbnail URL must come back null.
        assertEquals(PhotoContent(null, "n"), roundTrip(PhotoContent(null, "n"), PhotoContent.CREATOR))
        assertEquals(RatingValue(2, 5), roundTrip(RatingValue(2, 5), RatingValue.CREATOR))
        assertEquals(SecondaryRating("Quality", 4.5f), roundTrip(SecondaryRating("Quality", 4.5f), SecondaryRating.CREATOR))
    }

    private fun DisplayReviewResponse.withoutSecondaryRatings() =
        copy(reviews = reviews?.map { it.copy(secondaryRatings = null) })
}
