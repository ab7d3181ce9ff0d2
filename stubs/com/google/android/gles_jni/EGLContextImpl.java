// Stands in for the Android framework's JNI EGL context (com.google.android.gles_jni.EGLContextImpl):
// the framework's one builds a native GLImpl, which can't load on a plain JVM (EGL10's own constants
// construct one). This one is a handle and hands out no GL10: libGDX draws through its GL20 (StubGL).
// Same name as the framework's class: it must come before android-all on the class path.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext
{
	long mEGLContext;

	public EGLContextImpl(long context)
	{
		mEGLContext = context;
	}

	@Override public GL getGL() { return null; }

	@Override public boolean equals(Object o)
	{
		return this == o || (o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext);
	}

	@Override public int hashCode() { return Long.hashCode(mEGLContext); }
}
