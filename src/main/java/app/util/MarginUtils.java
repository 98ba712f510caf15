/*
 * Rewrites a view's four margins, keeping each side passed as null at its current value. The new
 * margins are applied only when the layout params are ConstraintLayout, LinearLayout, FrameLayout
 * or RelativeLayout params. setMarginsWithDefaults builds a call that sets top and end according
 * to a mask and keeps start and bottom.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class MarginUtils {

    // A null value keeps the view's current margin on that side
    public static final void setMargins2(View receiver, Integer start, Integer top, Integer end, Integer bottom) {
        ViewGroup.MarginLayoutParams bottomParams;
        int startMargin = 0;
        int start2;
        // Each side reads the layout params afresh. If they are null or not MarginLayoutParams, a
        // null side falls back to 0 instead of failing.
        if (start != null) {
            start2 = start.intValue();
        } else {
            ViewGroup.LayoutParams lp = receiver.getLayoutParams();
            ViewGroup.MarginLayoutParams startParams = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
            // Start reads leftMargin and end reads rightMargin, the absolute left and right
            // fields, not the relative start and end margins.
            start2 = startParams != null ? startParams.leftMargin : 0;
        }
        int top2;
        if (top != null) {
            top2 = top.intValue();
        } else {
            ViewGroup.LayoutParams lp2 = receiver.getLayoutParams();
            ViewGroup.MarginLayoutParams topParams = lp2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp2 : null;
            top2 = topParams != null ? topParams.topMargin : 0;
        }
        int end2;
        if (end != null) {
            end2 = end.intValue();
        } else {
            ViewGroup.LayoutParams lp3 = receiver.getLayoutParams();
            ViewGroup.MarginLayoutParams endParams = lp3 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp3 : null;
            end2 = endParams != null ? endParams.rightMargin : 0;
        }
        // startMargin carries the bottom value passed to setMargins. It stays 0 when bottom is
        // null and the params have no margins.
        if (bottom != null) {
            int startMargin2 = bottom.intValue();
            startMargin = startMargin2;
        } else {
            ViewGroup.LayoutParams lp4 = receiver.getLayoutParams();
            if (lp4 instanceof ViewGroup.MarginLayoutParams) {
                bottomParams = (ViewGroup.MarginLayoutParams) lp4;
            } else {
                bottomParams = null;
            }
            if (bottomParams != null) {
                startMargin = bottomParams.bottomMargin;
            }
        }
        // With any other params type, or none, nothing is written and the view keeps its margins.
        ViewGroup.LayoutParams lp5 = receiver.getLayoutParams();
        if (lp5 instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) lp5).setMargins(start2, top2, end2, startMargin);
            // The params are set back on the view so it requests a new layout with the changed
            // margins.
            receiver.setLayoutParams(lp5);
        } else if (lp5 instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp5).setMargins(start2, top2, end2, startMargin);
            receiver.setLayoutParams(lp5);
        } else if (lp5 instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp5).setMargins(start2, top2, end2, startMargin);
            receiver.setLayoutParams(lp5);
        } else if (lp5 instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) lp5).setMargins(start2, top2, end2, startMargin);
            receiver.setLayoutParams(lp5);
        }
    }
    // Bit 2 of mask drops the top value, bit 4 drops the default end value
    public static void setMarginsWithDefaults(View view, Integer top, int mask) {
        // Values are in pixels. Example: mask 0 with top 8 gives start kept, top 8, end 2, bottom
        // kept. Mask 6 passes all null and simply reapplies the current margins.
        Integer end = 2;
        setMargins2(view, null, (mask & 2) != 0 ? null : top, (mask & 4) != 0 ? null : end, null);
    }
}
