/*
 * A five-star rating bar that starts at five whole stars and forwards only user-made changes to a
 * Kotlin lambda.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** The rating dialog's five stars; the listener hears each new rating the user picks. */
class CustomRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRatingBar(context, attrs) {

    init {
        numStars = 5
        stepSize = 1f
        rating = 5f
    }

    fun setOnRatingChangeListener(listener: (Float) -> Any?) {
        // Changes set from code, such as rating = 3f, are dropped here because fromUser is false.
        setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) listener(rating)
        }
    }
}
