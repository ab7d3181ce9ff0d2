// Stands in for a device's OpenGL ES 2.0 / 3.0 driver, as libGDX's GL20 / GL30 (and the GL10 that
// GLSurfaceView hands its renderer): a JVM host has no GL surface. It hands out object ids, reports
// every shader compile, program link and framebuffer as complete, gives each uniform and attribute
// of a program a location, answers glGetString (version, no extensions) and glGetIntegerv (sizes);
// it draws nothing. Every other call does nothing and returns 0 / false / "".
package com.dalvatix.forgotten_treasure_2.device;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public final class StubGL implements InvocationHandler
{
	private int _LastId = 0;
	private final HashMap<String, Integer> _Locations = new HashMap<String, Integer>();

	/**
	 * One object for both: set it with AndroidGraphics.setGL20 and pass it to the renderer calls.
	 */
	public final GL30 Gl;
	public final GL10 Gl10;

	public StubGL()
	{
		Object gl = Proxy.newProxyInstance(GL30.class.getClassLoader(), new Class<?>[]{GL30.class, GL10.class}, this);
		Gl = (GL30) gl;
		Gl10 = (GL10) gl;
	}

	private static int GetInteger(int name)
	{
		switch (name)
		{
			case GL20.GL_MAX_TEXTURE_SIZE: return 4096;
			case GL20.GL_MAX_TEXTURE_IMAGE_UNITS: case GL20.GL_MAX_VERTEX_ATTRIBS: return 16;
			default: return 0;
		}
	}

	private static String GetString(int name)
	{
		switch (name)
		{
			case GL20.GL_VERSION: return "OpenGL ES 2.0 StubGL";
			case GL20.GL_EXTENSIONS: return "";
			default: return "StubGL";
		}
	}

	private static int GetStatus(int name)
	{
		return name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS || name == GL20.GL_VALIDATE_STATUS ? GL20.GL_TRUE : 0;
	}

	private void PutIds(int n, Object target, int offset)
	{
		for (int i = 0; i < n; i++)
		{
			if (target instanceof IntBuffer)
				((IntBuffer) target).put(((IntBuffer) target).position() + i, ++_LastId);
			else
				((int[]) target)[offset + i] = ++_LastId;
		}
	}

	@Override
	public synchronized Object invoke(Object proxy, Method method, Object[] args)
	{
		String name = method.getName();

		if (name.startsWith("glGen") && !name.equals("glGenerateMipmap"))
		{
			if (args == null) return ++_LastId; // glGenTexture(), glGenBuffer() ...
			PutIds((Integer) args[0], args[1], args.length > 2 ? (Integer) args[2] : 0);
			return null;
		}

		switch (name)
		{
			case "glCreateShader": case "glCreateProgram": return ++_LastId;
			case "glGetShaderiv": case "glGetProgramiv":
				((IntBuffer) args[2]).put(((IntBuffer) args[2]).position(), GetStatus((Integer) args[1]));
				return null;
			case "glGetIntegerv":
				((IntBuffer) args[1]).put(((IntBuffer) args[1]).position(), GetInteger((Integer) args[0]));
				return null;
			case "glGetString": return GetString((Integer) args[0]);
			case "glGetUniformLocation": case "glGetAttribLocation":
				return _Locations.computeIfAbsent(args[0] + " " + args[1], key -> _Locations.size());
			case "glCheckFramebufferStatus": return GL20.GL_FRAMEBUFFER_COMPLETE;
			case "hashCode": return System.identityHashCode(proxy);
			case "equals": return proxy == args[0];
			case "toString": return "StubGL";
			default: break;
		}

		Class<?> type = method.getReturnType();
		if (type == boolean.class) return false;
		if (type == int.class) return 0;
		if (type == long.class) return 0L;
		if (type == float.class) return 0f;
		if (type == String.class) return "";
		return null;
	}
}
