package render.gl;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU's GL10 context, which the host has not: every call is taken and does
 * nothing, and a call that returns a number returns 0. With it the start and the tests play
 * GLSurfaceView's thread, so the engine updates and draws through its own code.
 */
public final class GL10StandIn {

    private GL10StandIn() {
    }

    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    // Primitive default, 0 or false; even equals and hashCode come here.
                    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                });
    }
}
