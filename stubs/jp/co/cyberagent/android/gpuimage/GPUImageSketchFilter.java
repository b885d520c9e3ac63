// Renderer stand-in for GPUImage's sketch filter (the library renders through OpenGL, which the host
// here lacks): it only marks GPUImageView to draw its capture as a sketch.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSketchFilter {
}
