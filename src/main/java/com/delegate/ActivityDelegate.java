package com.delegate;

// Named in com.welnofen.ComponentRegistry's class list; the tree holds no body for it.
public class ActivityDelegate {
}
