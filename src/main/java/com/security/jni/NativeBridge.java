/*
 * Holds one native method that returns a string; the private constructor keeps the class from
 * being instantiated.
 */
package com.security.jni;

/**
 * JNI bridge
 */
public final class NativeBridge {
    private NativeBridge() {}

    public static native String jecTIxXGsl();
}
