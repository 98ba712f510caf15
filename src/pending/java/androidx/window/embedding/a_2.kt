package androidx.window.embedding

import android.os.Build
import android.view.WindowMetrics
import java.util.function.Predicate

/**
 * A [Predicate] over [WindowMetrics] that only matches above API 30, after handing the
 * metrics to [SplitRule.Api30Impl].
 */
class a_2(@JvmField val a: SplitRule) : Predicate<WindowMetrics> {
    override fun test(windowMetrics: WindowMetrics): Boolean {
        // API 30 and below always yield false without touching Api30Impl.
        if (Build.VERSION.SDK_INT <= 30) {
            return false
        }
        // The result of Api30Impl.a is ignored. Any newer version matches.
        SplitRule.Api30Impl.a(windowMetrics)
        return true
    }
}
