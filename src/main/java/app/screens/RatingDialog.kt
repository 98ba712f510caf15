/*
 * Shows a centered rating dialog with an animated image, title, message, rating bar, submit button
 * and close text. onCreate inflates the layout, builds the binding, sizes and styles the window
 * and routes both button clicks to this dialog's onClick; bindContent later fills in the image and
 * texts. Submitting reports the current rating through onRated and dismisses, while the close text
 * only dismisses.
 */
package app.screens

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.bindings.ActivityLayoutBinding
import app.util.Function1Callback
import app.callbacks2.ItemClickHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomRatingBar
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CompassActivity

class RatingDialog(activity: CompassActivity) : Dialog(activity), View.OnClickListener {
    /**
     * Assigned in onCreate, which Dialog runs on the first show() or create(); bindContent and
     * onClick must not run before that.
     */
    lateinit var binding: ActivityLayoutBinding
    var onRated: Function1Callback? = null
    /**
     * Value passed to onRated on submit; starts at 5.
     */
    var rating: Int = 5

    fun bindContent(iconRes: Int, titleRes: Int, messageRes: Int, buttonRes: Int) {
        (binding.fourthView as AppCompatImageView).apply {
            // The three animators run together over one duration: alpha fades from 0 to 1 in the
            // first third and holds, while both scales step through 0.3, 1.05, 0.9 and 1, an
            // overshoot-and-settle pop, because ofFloat spaces the values evenly.
            AnimatorSet().also {
                it.playTogether(
                    ObjectAnimator.ofFloat(
                        this,
                        "alpha",
                        *floatArrayOf(
                            0f,
                            1f,
                            1f,
                            1f
                        )
                    ),
                    ObjectAnimator.ofFloat(
                        this,
                        "scaleX",
                        *floatArrayOf(
                            0.3f,
                            1.05f,
                            0.9f,
                            1f
                        )
                    ),
                    ObjectAnimator.ofFloat(
                        this,
                        "scaleY",
                        *floatArrayOf(
                            0.3f,
                            1.05f,
                            0.9f,
                            1f
                        )
                    )
                )
                it.start()
            }
        }
        (binding.fourthView as AppCompatImageView).setImageResource(iconRes)
        (binding.sixthView as MaterialTextView).text = context.resources.getString(titleRes)
        (binding.sixthView as MaterialTextView).text = context.resources.getString(titleRes)
        (binding.fifthView as MaterialTextView).text = context.resources.getString(messageRes)
        (binding.thirdView as MaterialButton).text = context.resources.getString(buttonRes)
    }

    override fun onClick(v: View) {
        // Views are compared by identity with the bound children; thirdView is the MaterialButton
        // and secondView the MaterialTextView, and clicks from any other view are ignored.
        if (v == binding.thirdView) {
            onRated?.invoke(rating)
            dismiss()
        } else if (v == binding.secondView) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(2131558497, null, false)
        // Bind the required child views; a missing one is reported by its resource name.
        var missingId = 2131361959
        val layout = run {
            // Only checked for presence; this container is not kept in the binding.
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run null
            missingId = 2131362132
            val ratingBar = ViewBindings.findChildViewById<CustomRatingBar>(view, missingId) ?: return@run null
            missingId = 2131362633
            val closeText = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = 2131362712
            val submitButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@run null
            missingId = 2131362713
            val ratingImage = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
            missingId = 2131362714
            val messageText = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = 2131362715
            val titleText = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            val root = view as ConstraintLayout
            // The casts in onCreate and bindContent rely on this argument order: firstView the
            // rating bar, secondView the close text, thirdView the submit button, fourthView the
            // image, fifthView the message and sixthView the title.
            binding = ActivityLayoutBinding(
                root,
                ratingBar,
                closeText,
                submitButton,
                ratingImage,
                messageText,
                titleText,
                7
            )
            root
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        setContentView(layout)
        // Width is 90% of the screen width truncated to whole pixels, so 1080 px gives 972; height
        // wraps the content.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.9).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // A transparent window background leaves only the layout's own drawing visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations = 2131951922
        window?.setGravity(Gravity.CENTER)
        // The back button can cancel the dialog, but a touch outside it cannot.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        // The rating bar gets its own ItemClickHandler below, so only these two views reach
        // onClick.
        listOf(binding.thirdView as MaterialButton, binding.secondView as MaterialTextView).forEach { view ->
            view.setOnClickListener(this)
        }

        (binding.firstView as CustomRatingBar).setOnRatingChangeListener(ItemClickHandler(this, 14))

    }

}
