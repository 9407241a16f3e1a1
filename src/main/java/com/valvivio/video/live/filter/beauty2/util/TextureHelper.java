/*
 * Allocates a batch of OpenGL ES 2.0 textures of one size with linear filtering, edge clamping and
 * no initial pixels.
 */
package com.valvivio.video.live.filter.beauty2.util;

import android.opengl.GLES20;

public class TextureHelper {

    /** Fills textures with new empty RGBA textures of the given size (GL thread only). */
    public static void createTexture(int width, int height, int[] textures, int target) {
        // Writes a new name into each slot of textures, so the array length sets how many textures
        // are made.
        GLES20.glGenTextures(textures.length, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(target, texture);
            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // A null data pointer reserves width by height RGBA storage without uploading any
            // pixels.
            GLES20.glTexImage2D(target, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
    }
}
