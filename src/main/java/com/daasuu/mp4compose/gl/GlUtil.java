/*
 * Helpers for OpenGL ES 2.0 setup: compile a shader, link two shaders into a program, set texture
 * filtering and wrap, and build vertex buffer objects from float arrays. Every method issues
 * GLES20 calls, so each must run on a thread with a current GL context.
 */
package com.daasuu.mp4compose.gl;

import android.opengl.GLES20;
import android.opengl.GLException;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlUtil {

    /**
     * Returns the new shader handle, or 0 when compilation fails. On failure the info log goes to
     * Logcat and the shader is deleted, so callers must check for 0.
     */
    public static int compileShader(String shadercode, int type) {
        String logStr = "";
        int[] compileStatus = new int[1];
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shadercode);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        if (compileStatus[0] == 0) {
            logStr = "Compilation\n" + GLES20.glGetShaderInfoLog(shader);
            Log.e("GlUtil", logStr);
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
        // Allocates 4 bytes per float in a direct, native-order buffer that GL can read; 12 coords
        // give 48 bytes. put leaves the position at the end, so it is reset to 0 for GL to read
        // from the start.
        FloatBuffer fb = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) fb.put(coords)).position(0);
        return fb;
    }

    /**
     * Throws RuntimeException if no program can be created or linking fails; a failed program is
     * deleted before throwing. The shaders stay owned by the caller.
     */
    public static int createProgram(int vertexShader, int pixelShader) throws GLException {
        int program = GLES20.glCreateProgram();
        if (program == 0)
            throw new RuntimeException("Could not create program");
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, pixelShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] != GLES20.GL_TRUE) {
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("Could not link program");
        }
        return program;
    }

    public static void setTextureParams(int target, int magFilter, int minFilter) {
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    public static int createVboFromArray(float[] vertices) {
        return createVbo(createFloatBuffer(vertices));
    }

    public static int createVbo(FloatBuffer vertices) {
        int[] vbos = new int[1];
        GLES20.glGenBuffers(1, vbos, 0);
        uploadVboData(vbos[0], vertices);
        return vbos[0];
    }

    public static void uploadVboData(int vbo, FloatBuffer vertices) {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo);
        // Size is capacity times 4 bytes, so 16 floats upload 64 bytes, and the buffer's position
        // should be 0, as createFloatBuffer leaves it. Unbinding afterwards keeps later
        // array-buffer calls off this VBO.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertices.capacity() * Float.BYTES, vertices, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }
}
