/*
 * Keeps one RGBA texture sized to the frame. prepareTexture creates it on first use and deletes
 * and recreates it when the width or height changes; release deletes it and marks it absent with
 * -1. Every call needs the GL context current on the calling thread.
 */
package com.bytedance.opengl;

import android.opengl.GLES20;

/**
 * The output texture of the effect renderer: made at the frame's size, made again when the size changes.
 * Used on the GL thread only.
 */
public class TextureHolder {

    /**
     * -1 means no texture exists yet or it has been released.
     */
    private int texture = -1;
    private int width;
    private int height;

    public int prepareTexture(int width, int height) {
        // For example, preparing 720x1280 and then 1080x1920 deletes the first texture, so the
        // block below allocates a new one at the new size.
        if (texture != -1 && (width != this.width || height != this.height)) {
            release();
        }
        if (texture == -1) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            texture = textures[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // Passing null data allocates storage of that size without uploading any pixels.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, null);
            this.width = width;
            this.height = height;
        }
        return texture;
    }

    public void release() {
        if (texture != -1) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            texture = -1;
        }
    }
}
