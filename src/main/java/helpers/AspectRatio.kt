/*
 * RATIO_16_9 and RATIO_FULL hold the same 9:16 parts, so only the constant's name tells them
 * apart.
 */
package helpers

/**
 * The camera preview frames. The preview is as wide as the screen and widthPart:heightPart high;
 * RATIO_FULL fills the screen. Stored in SharedPref.cameraFrame by name.
 */
enum class AspectRatio(val widthPart: Int, val heightPart: Int) {
    RATIO_1_1(1, 1),
    RATIO_4_3(3, 4),
    RATIO_16_9(9, 16),
    RATIO_FULL(9, 16)
}
