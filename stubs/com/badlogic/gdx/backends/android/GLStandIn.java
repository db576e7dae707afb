// Part of the stand-in for libGDX's Android backend: a GL20/GL30 that draws nothing but answers as a
// working GL (fresh ids, compiled shaders, linked programs, complete frame buffers).
package com.badlogic.gdx.backends.android;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;

final class GLStandIn implements InvocationHandler {

    private int nextId = 1;

    static GL20 create() {
        return (GL20) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(),
                new Class<?>[]{GL20.class, GL30.class}, new GLStandIn());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        // glGenTextures(n, buffer), glGenBuffers(n, buffer), ...: fill the buffer with new ids
        if (name.startsWith("glGen") && type == void.class && args.length == 2 && args[1] instanceof IntBuffer) {
            IntBuffer ids = (IntBuffer) args[1];
            for (int i = 0; i < (Integer) args[0]; i++) ids.put(ids.position() + i, nextId++);
            return null;
        }
        // Compile, link and validate status, and counts: one of each
        if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
            IntBuffer params = (IntBuffer) args[2];
            params.put(params.position(), 1);
            return null;
        }
        if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
        if (type == int.class) return (name.startsWith("glGen") || name.startsWith("glCreate")) ? nextId++ : 0;
        if (type == String.class) return "";
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        return null;
    }
}
