/*
 * Alignment constants: three text labels and matching integer codes, 1 left, 2 center, 3 right.
 */
package com.xiaopo.flying.sticker;

public class StickerData {
    public static final String LEFT = "Left";
    public static final String RIGHT = "Right";
    public static final String CENTER = "Center";
    public static final int LEFT_ALIGNMENT = 1;
    public static final int CENTER_ALIGNMENT = 2;
    public static final int RIGHT_ALIGNMENT = 3;
}
