/*
 * Declares static entry points whose bodies are native code. Nine take an int index plus any
 * arguments and differ only by return type: void, each Java primitive, and Object. The last one,
 * add, takes only arguments.
 */
package com.security.inner.bridge;

/**
 * 负责与Native进行交互
 */
public class NativeBridge {

    public static native boolean z(int index, Object...args);
    public static native char c(int index, Object...args);
    public static native void v(int index, Object...args);
    public static native byte b(int index, Object...args);
    public static native short s(int index, Object...args);
    public static native int i(int index, Object...args);
    public static native long j(int index, Object...args);
    public static native float f(int index, Object...args);
    public static native double d(int index, Object...args);
    public static native Object l(int index, Object...args);
	public static native boolean add(Object...args);
}
