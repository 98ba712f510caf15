package androidx.window.embedding

import android.os.Build
import android.view.WindowMetrics
import java.util.function.Predicate

/**
 * A [Predicate] over [WindowMetrics] that only matches above API 30, and then only when the
 * bounds that [SplitRule.Api30Impl] reads meet the rule's minimum sizes.
 */
class a_2(@JvmField val a: SplitRule) : Predicate<WindowMetrics> {
    override fun test(windowMetrics: WindowMetrics): Boolean {
        // API 30 and below always yield false without touching Api30Impl.
        if (Build.VERSION.SDK_INT <= 30) {
            return false
        }
        // Newer versions match when the parent bounds meet the rule's minimum width and smallest
        // width, where 0 means no minimum.
        val bounds = SplitRule.Api30Impl.a(windowMetrics)
        return (a.minWidth == 0 || bounds.width() >= a.minWidth) &&
            (a.minSmallestWidth == 0 || minOf(bounds.width(), bounds.height()) >= a.minSmallestWidth)
    }
}
