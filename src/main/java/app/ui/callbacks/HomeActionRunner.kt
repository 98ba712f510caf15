package app.ui.callbacks

import android.util.Log
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import ui.SnackbarHelper

internal fun runHomeAction(activity: HomeActivity, kind: Int) {
    when (kind) {
        0 -> {
            // No update manager means there is nothing to complete, so the action is silently
            // skipped.
            val manager = activity.updateManager ?: return
            val impl = manager as I0.f_2
            val packageName = impl.c.getPackageName()
            val controllerHolder = impl.a
            val handler = controllerHolder.a
            // With no handler the update cannot be completed; -9 is logged at level 6 (error) and
            // returned as a failed task.
            if (handler == null) {
                val logger = I0.m_2.e
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", J0.l_2.h(logger.c, "onError(%d)", -9))
                }
                // The failed task is created but not kept, so callers never see the -9 error.
                Tasks.forException<Any>(K0.a_2(-9))
            } else {
                I0.m_2.e.f("completeUpdate(%s)", packageName)
                val source = TaskCompletionSource<Any>()
                // The inner runnable is wrapped in one posted to the handler, so completeUpdate
                // runs on that handler's thread.
                val runnable = I0.i_2(
                    controllerHolder,
                    source,
                    source,
                    packageName,
                    1,
                )
                val runnable2 = I0.i_2(
                    handler,
                    source,
                    source,
                    runnable,
                    2,
                )
                handler.a().post(runnable2)
                // The task is not returned; completion is observed only through source.
                source.getTask()
            }
        }

        1 -> {
            activity.finishAffinity()
        }

        2 -> {
            val binding = activity.binding
            val root = binding.root
            val message = activity.getResources().getString(R.string.error_occurred)
            SnackbarHelper.showMessage(root, message)
        }

        else -> {
            activity.proceed()
        }
    }
}
