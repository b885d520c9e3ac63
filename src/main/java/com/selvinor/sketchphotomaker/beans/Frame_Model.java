package com.selvinor.sketchphotomaker.beans;

/**
 * One frame: its preview, the mask that shapes the sketch and the frame drawn on top.
 */
public class Frame_Model {

    private final int preview, mask, frame;

    public Frame_Model(int preview, int mask, int frame) {
        this.preview = preview;
        this.mask = mask;
        this.frame = frame;
    }

    public int getPreview() {
        return preview;
    }

    public int getMask() {
        return mask;
    }

    public int getFrame() {
        return frame;
    }
}
