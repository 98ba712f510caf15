/*
 * Handles clicks for several unrelated screens through one View.OnClickListener. typeId picks a
 * branch, and each branch casts target and payload to the types it expects, so a mismatched pair
 * throws ClassCastException on the first click. The branches drive the collage tool menu, forward
 * an error screen to feedback, store a picked time of day, pass settings choices on, open the
 * media viewer, show a delete/edit popup for a gallery item, move the marker selection, and start
 * the video screen. Several branches first put data for the next screen into IntentDataManager's
 * static slots, then start that screen.
 */
package app.ui.click

import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import camera.IntentLauncherCallback
import app.collage.ui.ToolItem
import app.adapters.MarkerAdapter
import app.adapters.MediaAdapter2
import app.adapters.SelectionAdapter
import app.collage.ui.CollagePhotoAdapter
import app.collage.ui.ColorAdapter
import app.collage.ui.MenuAdapter
import app.log.LogHolder
import settings.SettingItem
import app.ui.callbacks.GalleryItemClickListener
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import com.google.android.material.timepicker.MaterialTimePicker
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.utils.IntentDataManager
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.ErrorHandlingActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FeedbackActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MediaActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.VideoActivity
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * All three values are fixed at construction. Whoever builds the listener must pair typeId with
 * the target and payload classes that its branch casts to.
 */
class RetryClickListener(
    val typeId: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        // typeId selects which kind of target and payload this listener handles
        when (typeId) {
            // Kind 0 was the balloon library's own click wrapper, and kind 4 MediaAdapter's row click,
            // which MediaAdapter now wires itself; the app builds neither.
            0, 4 -> throw UnsupportedOperationException("RetryClickListener kind $typeId is not built by the app")

            // Kind 1: target is the MenuAdapter and payload is the tapped ToolItem. currentTool is
            // set before the switch, so a tool whose ordinal has no branch below still becomes
            // current and is logged, and nothing else changes.
            1 -> {
                val adapter = target as MenuAdapter
                val tool = (payload as ToolItem).type
                val act = adapter.activity
                act.currentTool = tool
                val logger = LogHolder.logger
                // The tag is stored per thread on each tree and consumed by the next log call, so
                // it must be set right before debugMessage.
                logger.setTag("moduleCheck")
                logger.debugMessage("moduleToolsId: %s", tool)
                // This branches on the enum ordinal, so reordering or inserting the tool enum's
                // constants changes which panel each tool opens.
                when (tool.ordinal) {
                    // Ordinal 4 locks the collage against touch and hides its selection and edit
                    // controls. It then replaces the main tool bar with the tool layout and its
                    // top and bottom bars.
                    4 -> {
                        act.binding.collageView.setTouchEnable(false)
                        act.hideEditControls()
                        act.hideToolPanels()
                        act.binding.collageView.setSelectionVisible(false)
                        act.setupToolLayout()
                        act.binding.toolLayout.setVisibility(View.VISIBLE)
                        act.binding.mainToolsLayout.setVisibility(View.GONE)
                        act.binding.toolTopBar.setVisibility(View.VISIBLE)
                        act.binding.toolBottomBar.setVisibility(View.VISIBLE)
                    }
                    // Ordinals 6, 8 and 9 differ only in which list they set up first. Each
                    // records the collage's current layout, aspect ratio, radian and padding on
                    // the activity before any option can change them.
                    6 -> {
                        act.setupLayoutList()
                        act.hideToolPanels()
                        act.binding.layoutOptionsPanel.setVisibility(View.VISIBLE)
                        act.binding.mainToolsLayout.setVisibility(View.GONE)
                        act.binding.subToolsLayout.setVisibility(View.GONE)
                        act.savedLayout = act.binding.collageView.queShotLayout
                        act.savedAspectRatio = act.aspectRatio
                        act.savedRadian = act.binding.collageView.collageRadian
                        act.savedPadding = act.binding.collageView.collagePadding
                        act.binding.layoutRecyclerView.scrollToPosition(0)
                        (act.binding.layoutRecyclerView.adapter as CollagePhotoAdapter).selectedPosition = -1
                        act.binding.layoutRecyclerView.adapter!!.notifyDataSetChanged()
                        act.binding.colorRecyclerView.scrollToPosition(0)
                        (act.binding.colorRecyclerView.adapter as ColorAdapter).selectedIndex = -1
                        act.binding.colorRecyclerView.adapter!!.notifyDataSetChanged()
                        act.binding.collageView.setSelectionVisible(false)
                        act.binding.collageView.setTouchEnable(false)
                        act.hideEditControls()
                    }
                    // Ordinal 7 opens the background panel, then copies the collage's current
                    // background into backgroundState according to backgroundResourceMode.
                    7 -> {
                        act.hideToolPanels()
                        act.binding.backgroundPanel.setVisibility(View.VISIBLE)
                        act.binding.mainToolsLayout.setVisibility(View.GONE)
                        act.binding.subToolsLayout.setVisibility(View.GONE)
                        act.binding.collageView.setSelectionVisible(false)
                        act.binding.collageView.setTouchEnable(false)
                        act.hideEditControls()
                        act.setupBackgroundList()
                        when (act.binding.collageView.backgroundResourceMode) {
                            // Mode 0 is read as a plain color. The cast throws ClassCastException
                            // if the background is not a ColorDrawable.
                            0 -> {
                                act.backgroundState.isImage = false
                                act.backgroundState.isColor = true
                                act.backgroundState.color = (act.binding.collageView.background as ColorDrawable).color
                            }
                            2 -> {
                                act.backgroundState.isImage = true
                                act.backgroundState.isColor = false
                                act.backgroundState.drawable = act.binding.collageView.background
                            }
                            else -> {
                                // In other modes the drawable's class sets the flags. A null
                                // background, or one that is neither a ColorDrawable nor a
                                // GradientDrawable, leaves backgroundState untouched.
                                if (act.binding.collageView.background is ColorDrawable) {
                                    act.backgroundState.isImage = true
                                    act.backgroundState.isColor = false
                                    act.backgroundState.drawable = act.binding.collageView.background
                                } else if (act.binding.collageView.background is GradientDrawable) {
                                    act.backgroundState.isImage = false
                                    act.backgroundState.isColor = false
                                    act.backgroundState.drawable = act.binding.collageView.background
                                }
                            }
                        }
                    }
                    8 -> {
                        act.setupBorderList()
                        act.hideToolPanels()
                        act.binding.layoutOptionsPanel.setVisibility(View.VISIBLE)
                        act.binding.mainToolsLayout.setVisibility(View.GONE)
                        act.binding.subToolsLayout.setVisibility(View.GONE)
                        act.savedLayout = act.binding.collageView.queShotLayout
                        act.savedAspectRatio = act.aspectRatio
                        act.savedRadian = act.binding.collageView.collageRadian
                        act.savedPadding = act.binding.collageView.collagePadding
                        act.binding.layoutRecyclerView.scrollToPosition(0)
                        (act.binding.layoutRecyclerView.adapter as CollagePhotoAdapter).selectedPosition = -1
                        act.binding.layoutRecyclerView.adapter!!.notifyDataSetChanged()
                        act.binding.colorRecyclerView.scrollToPosition(0)
                        (act.binding.colorRecyclerView.adapter as ColorAdapter).selectedIndex = -1
                        act.binding.colorRecyclerView.adapter!!.notifyDataSetChanged()
                        act.binding.collageView.setSelectionVisible(false)
                        act.binding.collageView.setTouchEnable(false)
                        act.hideEditControls()
                    }
                    9 -> {
                        act.setupRatioList()
                        act.hideToolPanels()
                        act.binding.layoutOptionsPanel.setVisibility(View.VISIBLE)
                        act.binding.mainToolsLayout.setVisibility(View.GONE)
                        act.binding.subToolsLayout.setVisibility(View.GONE)
                        act.savedLayout = act.binding.collageView.queShotLayout
                        act.savedAspectRatio = act.aspectRatio
                        act.savedRadian = act.binding.collageView.collageRadian
                        act.savedPadding = act.binding.collageView.collagePadding
                        act.binding.layoutRecyclerView.scrollToPosition(0)
                        (act.binding.layoutRecyclerView.adapter as CollagePhotoAdapter).selectedPosition = -1
                        act.binding.layoutRecyclerView.adapter!!.notifyDataSetChanged()
                        act.binding.colorRecyclerView.scrollToPosition(0)
                        (act.binding.colorRecyclerView.adapter as ColorAdapter).selectedIndex = -1
                        act.binding.colorRecyclerView.adapter!!.notifyDataSetChanged()
                        act.binding.collageView.setSelectionVisible(false)
                        act.binding.collageView.setTouchEnable(false)
                        act.hideEditControls()
                    }
                }
            }

            // Kind 2: passes the error text, which may be null, to FeedbackActivity as
            // ERROR_MESSAGE. It then finishes the error screen, so Back from feedback does not
            // return to it.
            2 -> {
                val activity = target as ErrorHandlingActivity
                val intent = Intent(activity, FeedbackActivity::class.java)
                intent.putExtra("ERROR_MESSAGE", payload as String?)
                activity.startActivity(intent)
                activity.finish()
            }

            // Kind 3: only the picker's hour and minute vary. The date fields are fixed, and
            // seconds and milliseconds are zeroed, so the same picked time always gives the same
            // timestamp.
            3 -> {
                val baseTitle = target as MaterialTimePicker

                val hour = baseTitle.hour
                val minute = baseTitle.minute

                // Calendar.getInstance uses the device's default time zone, so the stored millis
                // for one picked time differ between zones.
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.YEAR, 2024)
                    set(Calendar.MONTH, 9)
                    set(Calendar.DAY_OF_MONTH, 29) // Set day of the month
                    set(Calendar.HOUR_OF_DAY, hour) // Set hour based on user input
                    set(Calendar.MINUTE, minute) // Set minute based on user input
                    set(Calendar.SECOND, 0) // Set seconds to zero
                    set(Calendar.MILLISECOND, 0) // Set milliseconds to zero
                }

                // Get the timestamp in milliseconds
                val timestamp = calendar.getTimeInMillis()

                (payload as TemplateSettingsActivity).sharedPref().customTime = timestamp
                val logger = LogHolder.logger
                logger.setTag("timeishere")
                logger.debugMessage(timestamp.toString())
            }

            // Kind 5: the SelectionAdapter handles the tapped SettingItem itself.
            5 -> {
                val adapter = target as SelectionAdapter
                adapter.onItemClick(payload as SettingItem)
            }

            // Kind 6 does nothing while the adapter is in selection mode, or when the activity has
            // no media items.
            6 -> {
                val adapter = target as MediaAdapter2
                if (!adapter.selectionMode) {
                    // The position is read at click time, so it reflects inserts and removals made
                    // since binding. RecyclerView reports NO_POSITION (-1) for a holder that has
                    // no current position.
                    val position = (payload as RecyclerView.ViewHolder).bindingAdapterPosition
                    val localActivity = adapter.activity
                    if (localActivity.mediaItems.isNotEmpty()) {
                        // ArrayList(...) copies the list, so later changes to mediaItems do not
                        // alter what the viewer receives. The position indexes into that copy.
                        IntentDataManager.toMediaActivity =
                            IntentDataManager.ToMediaActivity(
                                ArrayList(localActivity.mediaItems),
                                position
                            )
                        if (IntentDataManager.toMediaActivity != null) {
                            val intent = Intent(localActivity, MediaActivity::class.java)
                            // The intent is not started here. It is wrapped with the activity in
                            // an IntentLauncherCallback, which showInterstitial receives.
                            localActivity.adManager.showInterstitial(localActivity, IntentLauncherCallback(localActivity, intent, 28))
                        }
                    }
                }
            }

            // Kind 7 builds a new Balloon on every click and keeps the payload's MediaItemObj for
            // the popup's two menu rows.
            7 -> {
                val adapter = target as MediaAdapter2

                val obj = payload as MediaItemObj
                val localActivity = adapter.activity

                val tooltipBuilder = Balloon.Builder(localActivity).apply {
                    setLayout(2131558495)
                    setArrowSize(15)
                    setArrowOrientation(ArrowOrientation.END)
                    setArrowPosition(0.4f)
                    setWidth(BalloonSizeSpec.WRAP)
                    setHeight(BalloonSizeSpec.WRAP)
                    // 7dp converted with the system display metrics, for example 14f pixels at
                    // density 2.0.
                    setCornerRadius(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        7f,
                        Resources.getSystem().displayMetrics
                    ))
                    setBackgroundColor(localActivity.getColor(2131100490))
                    setBalloonAnimation(BalloonAnimation.FADE)
                    setLifecycleOwner(localActivity)
                    setDismissWhenClicked(true)
                    setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE)
                    setIsVisibleOverlay(true)
                    // The 5dp margins are rounded to whole pixels: 10 at density 2.0, and 8 at
                    // density 1.5, where 7.5 rounds up.
                    setMarginHorizontal(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        5f,
                        Resources.getSystem().displayMetrics
                    ).roundToInt())
                    setMarginVertical(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        5f,
                        Resources.getSystem().displayMetrics
                    ).roundToInt())
                }

                val popupWindow = tooltipBuilder.build()
                // Half the clicked view's width and height, for example 120 and 40 for a 240×80
                // view, passed to showAlignStart as the x and y offsets.
                val placement = Pair(
                    view.width / 2,
                    view.height / 2
                )
                if (!popupWindow.isShowing) {
                    // The show is posted to the view's queue, so the balloon appears after this
                    // click handler returns.
                    view.post {
                        popupWindow.showAlignStart(
                            view,
                            placement.first,
                            placement.second
                        )
                    }
                }

                // Both rows are wired before the posted show runs. The two
                // GalleryItemClickListener calls differ only in argument order, which selects
                // different constructors, so keep the order as written.
                val binding = popupWindow.getContentView()
                val deleteMenu =
                    binding.findViewById<MaterialTextView>(R.id.delete)
                deleteMenu.setOnClickListener(
                    GalleryItemClickListener(
                        localActivity,
                        popupWindow,
                        obj
                    )
                )
                val shareMenu =
                    binding.findViewById<MaterialTextView>(R.id.edit)
                shareMenu.setOnClickListener(
                    GalleryItemClickListener(
                        localActivity,
                        obj,
                        popupWindow
                    )
                )
            }

            // Kind 8: the clicked holder's position becomes the marker selection, every row is
            // rebound, and then the adapter's listener is called.
            8 -> {
                val holder = target as MarkerAdapter
                val position = (payload as RecyclerView.ViewHolder).bindingAdapterPosition
                (holder as MarkerAdapter).selectedPosition = position
                (holder as MarkerAdapter).notifyDataSetChanged()
                holder.listener()
            }

            else -> {
                // Any typeId not listed above lands here and expects a MediaItemObj target and a
                // ViewHolder payload. The item is stored in IntentDataManager before VideoActivity
                // starts from the row's context.
                val adapter = target as MediaItemObj
                IntentDataManager.toVideoActivity = IntentDataManager.ToVideoActivity(adapter)
                if (IntentDataManager.toVideoActivity != null) {
                    val holder = payload as RecyclerView.ViewHolder
                    holder.itemView.context.startActivity(
                        Intent(
                            holder.itemView.context,
                            VideoActivity::class.java
                        )
                    )
                }
            }
        }
    }
}
