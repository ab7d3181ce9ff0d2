// Stands in for the Android framework's JNI EGL binding (com.google.android.gles_jni.EGLImpl), whose
// native methods can't load on a plain JVM. It is a device with one display and one ES2-capable
// config (RGBA 8888, depth 16): libGDX's AndroidGraphics asks it whether GL ES 2.0 is there, reads
// the config's sizes and the current context. Same name as the framework's class: it must come
// before android-all on the class path (target/classes does).
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Unlike a real EGL, every create call hands back the same shared surface or context, and a
 * foreign display is the only input that ever fails; other handles are not checked.
 */
public class EGLImpl implements EGL10
{
	private static final EGLDisplay DISPLAY = new EGLDisplay() {};
	private static final EGLConfig CONFIG = new EGLConfig() {};
	private static final EGLSurface SURFACE = new EGLSurface() {};
	private static final EGLContext CONTEXT = new EGLContextImpl(1);

	private int _Error = EGL_SUCCESS;

	private boolean Fail(int error)
	{
		_Error = error;
		return false;
	}

	private static int ConfigAttrib(int attribute)
	{
		switch (attribute)
		{
			case EGL_RED_SIZE: case EGL_GREEN_SIZE: case EGL_BLUE_SIZE: case EGL_ALPHA_SIZE: return 8;
			case EGL_DEPTH_SIZE: return 16;
			case EGL_RENDERABLE_TYPE: return 4; // EGL_OPENGL_ES2_BIT
			default: return 0;
		}
	}

	@Override public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count)
	{
		// The one config meets any request the backend makes (at most RGBA 8888, depth 16, ES2).
		if (display != DISPLAY) return Fail(EGL_BAD_DISPLAY);
		if (configs != null && size > 0) configs[0] = CONFIG;
		if (count != null) count[0] = 1;
		return true;
	}

	@Override public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value)
	{
		if (display != DISPLAY) return Fail(EGL_BAD_DISPLAY);
		// Unlike real EGL, the config is not checked, and an unknown attribute gives 0 with
		// success instead of EGL_BAD_ATTRIBUTE.
		value[0] = ConfigAttrib(attribute);
		return true;
	}

	@Override public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) { return eglChooseConfig(display, null, configs, size, count); }
	@Override public EGLDisplay eglGetDisplay(Object nativeDisplay) { return DISPLAY; }
	@Override public EGLDisplay eglGetCurrentDisplay() { return DISPLAY; }
	/**
	 * Reports this context as current even before eglMakeCurrent, where real EGL gives
	 * EGL_NO_CONTEXT.
	 */
	@Override public EGLContext eglGetCurrentContext() { return CONTEXT; }
	@Override public EGLSurface eglGetCurrentSurface(int readDraw) { return SURFACE; }
	@Override public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) { return CONTEXT; }
	@Override public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) { return SURFACE; }
	@Override public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) { return SURFACE; }
	@Override public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) { return SURFACE; }

	@Override public int eglGetError()
	{
		int error = _Error;
		_Error = EGL_SUCCESS;
		return error;
	}

	@Override public boolean eglInitialize(EGLDisplay display, int[] version)
	{
		if (display != DISPLAY) return Fail(EGL_BAD_DISPLAY);
		if (version != null && version.length >= 2)
		{
			version[0] = 1;
			version[1] = 4;
		}
		return true;
	}

	@Override public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { value[0] = 0; return true; }
	/**
	 * Every attribute reads 0, so width and height come out as 0, unlike real EGL, which reports
	 * the surface's size.
	 */
	@Override public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { value[0] = 0; return true; }
	@Override public String eglQueryString(EGLDisplay display, int name) { return name == EGL_VERSION ? "1.4" : ""; }
	@Override public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return true; }
	@Override public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }
	@Override public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) { return true; }
	@Override public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }
	@Override public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }
	@Override public boolean eglTerminate(EGLDisplay display) { return true; }
	@Override public boolean eglReleaseThread() { return true; }
	@Override public boolean eglWaitGL() { return true; }
	@Override public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
