package com.jr.order;

// Named in com.welnofen.ComponentRegistry's class list; the tree holds no body for it.
public class PayDialogPlugin {
}
