/*
 * Picks a fixed set of divider lines for a collage layout from a layout number and a theme number.
 * arrangeLines overrides the parent's hook, switches first on layoutType and then on theme, and
 * calls the inherited addLine, addCross or cutGrid with constant fractions and integers.
 * getThemeCount reports how many themes each layout number offers, and the constructor uses it
 * only to log a theme that is out of range. Both fields are fixed at construction, so every
 * arrangeLines call on one instance issues the same calls.
 */
package app.zaldatro;

import android.util.Log;

public final class NumberZaldaTro
        extends com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.layer.slant.ZaldaTro {
    /**
     * Selects the outer branch in arrangeLines and the count returned by getThemeCount; any value
     * other than 0 to 4 goes to the default branches of both.
     */
    public final int layoutType;
    /**
     * Selects the inner branch in arrangeLines; a theme with no matching case makes arrangeLines
     * add nothing.
     */
    public final int theme;

    public NumberZaldaTro(int theme, int layoutType) {
        // Assigned before the range check because getThemeCount reads layoutType; without this
        // order the check would see the default 0 and compare against layout 0's count.
        this.layoutType = layoutType;
        // An out-of-range theme is only logged, not rejected: for layout 1 getThemeCount is 4, so
        // theme 5 logs the message and is still stored.
        if (theme >= getThemeCount()) {
            Log.e("NumberZaldaTro", "NumberZaldaTro: the most theme count is " + getThemeCount() + " ,you should let theme from 0 to " + (getThemeCount() - 1) + " .");
        }
        this.theme = theme;
    }

    @Override
    public final void arrangeLines() {
        // Each branch returns right after its calls, so one call adds the lines of exactly one
        // layout and theme variant.
        switch (this.layoutType) {
            case 0:
                switch (this.theme) {
                    case 0:
                        addLine(0.5f, 0.5f, 0, 1);
                        addLine(0.3f, 0.3f, 0, 2);
                        addLine(0.7f, 0.7f, 2, 2);
                        return;
                    case 1:
                        addLine(0.5f, 0.5f, 0, 2);
                        addLine(0.3f, 0.3f, 0, 1);
                        addLine(0.7f, 0.7f, 1, 1);
                        return;
                    case 2:
                        addLine(0.6666667f, 0.6666667f, 0, 1);
                        addLine(0.6666667f, 0.6666667f, 0, 2);
                        addLine(0.6666667f, 0.6666667f, 2, 2);
                        return;
                    case 3:
                        addLine(0.33333334f, 0.33333334f, 0, 1);
                        addLine(0.33333334f, 0.33333334f, 0, 2);
                        addLine(0.33333334f, 0.33333334f, 2, 2);
                        return;
                    case 4:
                        addLine(0.33333334f, 0.33333334f, 0, 1);
                        addLine(0.5f, 0.5f, 1, 1);
                        addLine(0.5f, 0.5f, 1, 2);
                        return;
                    case 5:
                        addLine(0.33333334f, 0.33333334f, 0, 2);
                        addLine(0.5f, 0.5f, 1, 2);
                        addLine(0.5f, 0.5f, 1, 1);
                        return;
                    case 6:
                        // Unlike themes 0 to 5, which pass the same value as the first and second
                        // fraction on every line, this variant passes different ones, for example
                        // 0.7 then 0.3.
                        addLine(0.7f, 0.3f, 0, 1);
                        addLine(0.3f, 0.5f, 0, 2);
                        addLine(0.5f, 0.7f, 2, 2);
                        return;
                    default:
                        return;
                }
            case 1:
                switch (this.theme) {
                    case 0:
                        // Themes 0 and 1 differ only in the last argument, 1 versus 2; theme 2
                        // uses addCross instead and theme 3 uses cutGrid.
                        addLine(0.56f, 0.44f, 0, 1);
                        return;
                    case 1:
                        addLine(0.56f, 0.44f, 0, 2);
                        return;
                    case 2:
                        addCross(0.56f, 0.44f, 0.56f, 0.44f, 0);
                        return;
                    case 3:
                        cutGrid(0, 1, 2);
                        return;
                    default:
                        return;
                }
            case 2:
                // Only theme 0 is handled for this layout; any other theme adds no lines.
                if (this.theme == 0) {
                    addLine(0.33333334f, 0.33333334f, 0, 2);
                    addLine(0.5f, 0.5f, 1, 2);
                    addLine(0.5f, 0.5f, 0, 1);
                    addLine(0.33f, 0.33f, 1, 1);
                    addLine(0.5f, 0.5f, 3, 1);
                    addLine(0.5f, 0.5f, 2, 1);
                    return;
                }
                return;
            case 3:
                int selectedTheme = this.theme;
                // Written as nested ifs rather than a switch: theme 0 skips to the five calls
                // below, theme 1 takes the inner block, and any other theme returns with nothing
                // added.
                if (selectedTheme != 0) {
                    if (selectedTheme == 1) {
                        addLine(0.33333334f, 0.33333334f, 0, 1);
                        addLine(0.5f, 0.5f, 1, 1);
                        addLine(0.3f, 0.3f, 0, 2);
                        addLine(0.5f, 0.5f, 2, 2);
                        addLine(0.7f, 0.7f, 4, 2);
                        return;
                    }
                    return;
                }
                addLine(0.33333334f, 0.33333334f, 0, 2);
                addLine(0.5f, 0.5f, 1, 2);
                addLine(0.7f, 0.7f, 0, 1);
                addLine(0.5f, 0.5f, 1, 1);
                addLine(0.3f, 0.3f, 2, 1);
                return;
            case 4:
                switch (this.theme) {
                    case 0:
                        addLine(0.5f, 0.5f, 0, 1);
                        addLine(0.56f, 0.44f, 0, 2);
                        return;
                    case 1:
                        addLine(0.5f, 0.5f, 0, 1);
                        addLine(0.56f, 0.44f, 1, 2);
                        return;
                    case 2:
                        addLine(0.5f, 0.5f, 0, 2);
                        addLine(0.56f, 0.44f, 0, 1);
                        return;
                    case 3:
                        addLine(0.5f, 0.5f, 0, 2);
                        addLine(0.56f, 0.44f, 1, 1);
                        return;
                    case 4:
                        addLine(0.44f, 0.56f, 0, 1);
                        addLine(0.56f, 0.44f, 0, 2);
                        return;
                    case 5:
                        addLine(0.56f, 0.44f, 0, 2);
                        addLine(0.44f, 0.56f, 1, 1);
                        return;
                    default:
                        return;
                }
            default:
                // Covers every layoutType outside 0 to 4, including negative values: theme 0 adds
                // one line with last argument 1, and theme 1 adds the same line with 2.
                int fallbackTheme = this.theme;
                if (fallbackTheme != 0) {
                    if (fallbackTheme == 1) {
                        addLine(0.56f, 0.44f, 0, 2);
                        return;
                    }
                    return;
                }
                addLine(0.56f, 0.44f, 0, 1);
                return;
        }
    }

    public final int getThemeCount() {
        // Counts are per layout number; layouts above 4 or below 0 share the default count of 2.
        switch (this.layoutType) {
            case 0:
                return 6;
            case 1:
                return 4;
            case 2:
                return 2;
            case 3:
                return 2;
            case 4:
                return 6;
            default:
                return 2;
        }
    }
}
