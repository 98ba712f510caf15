/*
 * An immutable menu or tool entry: its label text, its icon's drawable resource id, and the
 * ToolType that chooses its action.
 */
package app.collage.ui;

import tools.ToolType;

public final class ToolItem {
    public final String label;
    public final int iconRes;
    public final ToolType type;

    public ToolItem(String label, int iconRes, ToolType type) {
        this.label = label;
        this.iconRes = iconRes;
        this.type = type;
    }
}
