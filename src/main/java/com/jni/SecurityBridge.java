package com.jni;

// Named in com.welnofen.ComponentRegistry's class list; the tree holds no body for it.
public class SecurityBridge {
}
