/*
 * Shows one image from a URL in a cancelable dialog that is 90% of the screen width, with a
 * transparent window and an animated show and hide. Glide loads the image with the logo as both
 * placeholder and error image, caching it on disk but skipping the memory cache, and the close
 * button is hidden.
 */
package app.screens

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import dialogbinding.DialogImageBinding
import app.util.gone

class ImageDialog(
    context: Context,
    private val imageUrl: String
) : Dialog(context) {
    private lateinit var binding: DialogImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogImageBinding.inflate(LayoutInflater.from(context))
        // The window is sized after the content is set; on a screen 1080 px wide the dialog
        // becomes 972 px wide.
        setContentView(binding.root)

        // Make dialog width 90% of screen width, wrap content for height
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.90).toInt(),  // 90% width
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // transparent dialog
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations = R.style.DialogAnimation
        // Glide
        Glide.with(context)
            .asDrawable()
            .load(imageUrl)
            .placeholder(R.drawable.logo)
            .error(R.drawable.logo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)   // cache original + resized
            .skipMemoryCache(true)
            .into(binding.image)   // ShapeableImageView


        // close
        binding.closeButton.gone()


        // With the close button hidden, cancelling with the back key gives the user a way to leave
        // the dialog.
        setCancelable(true)
    }
}
