package com.roundcorner;

// Named in com.welnofen.ComponentRegistry's class list; the tree holds no body for it.
public class RoundCornerImageView {
}
