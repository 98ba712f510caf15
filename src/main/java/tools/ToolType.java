/*
 * Eleven constants: NONE has ordinal 0 and REPLACE has ordinal 10.
 */
package tools;

/**
 * Collage editor tools. The order is read by ordinal (ToolActionListener, the menu listener), so
 * new tools go at the end.
 */
public enum ToolType {
    NONE,
    ROTATE,
    FLIP_VERTICAL,
    FLIP_HORIZONTAL,
    TEXT,
    CROP,
    LAYER,
    GRADIENT,
    PADDING,
    RATIO,
    REPLACE
}
