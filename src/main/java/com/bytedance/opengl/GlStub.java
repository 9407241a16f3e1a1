/*
 * Calling render always throws a NullPointerException.
 */
package com.bytedance.opengl;

public class GlStub {
    public void render() {
        throw new NullPointerException();
    }
}
