// Stand-in for Agora RTC 3.x EglBase (native engine): the shared EGL context type.
package io.agora.rtc.gl;

public abstract class EglBase {
    public interface Context {
    }
}
