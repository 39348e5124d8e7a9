/*
 * An immutable value that pairs a drawable resource id with a cell type; both are set once in the
 * constructor and only read afterwards.
 */
package com.evrorex.bottlephotoframes.model;

/** One frame of the catalogue: its drawable and its cell type (0 short, 1 tall, 2 square). */
public class FrameItem {
    private final int drawableId;
    private final int type;

    public FrameItem(int drawableId, int type) {
        this.drawableId = drawableId;
        this.type = type;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getType() {
        return type;
    }
}
