// Renderer stand-in for GPUImage's view (the library renders through OpenGL, which the host here
// lacks). It shows the image it is given; capture() returns that image, drawn on the CPU as a plain
// sketch (dark edges on white, from the grey levels) when the sketch filter is set.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GPUImageView extends ImageView {
    private Bitmap image;
    private GPUImageSketchFilter filter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap image) {
        this.image = image;
        setImageBitmap(image);
    }

    public void setFilter(GPUImageSketchFilter filter) {
        this.filter = filter;
    }

    public Bitmap capture() throws InterruptedException {
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        if (filter != null) {
            int[] grey = new int[w * h];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                grey[i] = (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
            }
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int i = y * w + x;
                    int edge = Math.abs(grey[i] - grey[y * w + Math.min(x + 1, w - 1)])
                            + Math.abs(grey[i] - grey[Math.min(y + 1, h - 1) * w + x]);
                    int level = 255 - Math.min(255, edge * 2);
                    pixels[i] = 0xff000000 | level << 16 | level << 8 | level;
                }
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
