package com.ofbridge;

public class OfBridge {
    public interface Callback {
        void onCallback(int code, String data, String extra);
    }
}
