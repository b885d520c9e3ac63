/*
 * Clips the children's drawing to the opaque parts of a mask bitmap. setMask decodes a drawable
 * resource and asks for a redraw, and dispatchDraw then draws the children and blends the mask
 * over them.
 */
package com.selvinor.sketchphotomaker.MaskableFrameLayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children show only where the mask drawable is opaque.
 */
public class MaskableFrameLayout extends FrameLayout {

    private Bitmap mask;
    /**
     * FILTER_BITMAP_FLAG smooths the mask when it is scaled to the view, which it usually is.
     */
    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps what is already drawn, the children, only where the mask is opaque, and
        // scales it by the mask's alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(int drawableId) {
        mask = BitmapFactory.decodeResource(getResources(), drawableId);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mask == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // An offscreen layer confines the DST_IN blend to the children. Without it, the mask would
        // also cut into whatever lies beneath this view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // A null source rectangle takes the whole mask, stretched to the view's bounds whatever
        // the bitmap's size.
        canvas.drawBitmap(mask, null, new Rect(0, 0, getWidth(), getHeight()), maskPaint);
        canvas.restoreToCount(layer);
    }
}
