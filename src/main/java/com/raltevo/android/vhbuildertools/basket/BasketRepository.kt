/*
 * Keeps one process-wide bag count in a state flow and raises it as items are added. addItem reads
 * the count, stores the sum and pushes it to the given activity's bag badge. Only then does it
 * resume the waiting caller through the callback, so the badge already shows the new count when
 * the caller continues.
 */
package com.raltevo.android.vhbuildertools.basket

import android.util.Log
import com.raltevo.android.vhbuildertools.callbacks.ContinuationCallback
import com.raltevo.android.vhbuildertools.shop.AddToBasketRequest
import kotlinx.coroutines.flow.MutableStateFlow
import uk.co.ralvavio.nbrownapp.screens.base.BaseActivity

class BasketRepository private constructor() {
    // Null until the bag count is known.
    private val bagCount = MutableStateFlow<Int?>(null)

    fun getBagCount(): MutableStateFlow<Int?> = bagCount

    /**
     * Adds the request's quantity to the bag, shows the new count on the activity's bag badge,
     * then completes the callback.
     */
    fun addItem(request: AddToBasketRequest, callback: ContinuationCallback, activity: BaseActivity) {
        Log.d(TAG, "addItem: $request")
        // A null count is taken as 0: from null, a quantity of 1 gives 1, and a second add of 1
        // gives 2.
        val count = (bagCount.value ?: 0) + request.quantity
        bagCount.value = count
        activity.updateBagBadge(count)
        callback.onComplete()
    }

    companion object {
        private const val TAG = "BasketRepository"
        /**
         * Created eagerly when the companion loads; get() always returns this one instance.
         */
        private val instance = BasketRepository()

        fun get() = instance
    }
}
