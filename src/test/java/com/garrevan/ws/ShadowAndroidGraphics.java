// Stand-in for the device's OpenGL renderer (Robolectric has no EGL): a shadow of libGDX's
// AndroidGraphics that answers the GL check and, while the view is resumed, runs a GL thread of its
// own (the surface once, then a frame every 16 ms) with a GL that draws nothing. The game logic runs.
package com.garrevan.ws;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    /** Answers every GL call: ids and statuses 1 (compiled, linked), names empty, nothing drawn. */
    private static final InvocationHandler NO_GL = new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            for (int i = 0; args != null && i < args.length; i++) {
                if (args[i] instanceof IntBuffer && ((IntBuffer) args[i]).remaining() > 0) {
                    ((IntBuffer) args[i]).put(((IntBuffer) args[i]).position(), 1);
                }
            }
            Class<?> r = method.getReturnType();
            return r == int.class ? (Object) 1 : r == boolean.class ? (Object) false : r == String.class ? "" : r == float.class ? (Object) 0f : null;
        }
    };

    @RealObject
    private AndroidGraphics real;
    private volatile Thread glThread;

    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    public void onResumeGLSurfaceView() {
        final GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, NO_GL);
        final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, NO_GL);
        glThread = new Thread("stand-in GL thread") {
            @Override
            public void run() {
                ReflectionHelpers.setField(real, "gl20", gl);
                Gdx.gl = Gdx.gl20 = gl;
                real.onSurfaceChanged(gl10, 480, 320);
                // a test that ends leaves its screen resumed: the next test's app ends this thread
                Object app = RuntimeEnvironment.getApplication();
                while (glThread == this && app == RuntimeEnvironment.getApplication()) {
                    try {
                        real.onDrawFrame(gl10);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    try {
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        glThread.setDaemon(true);
        glThread.start();
    }

    @Implementation
    public void onPauseGLSurfaceView() {
        // the frame in progress ends before a resumed view starts the next thread
        Thread old = glThread;
        glThread = null;
        if (old != null) {
            try {
                old.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
