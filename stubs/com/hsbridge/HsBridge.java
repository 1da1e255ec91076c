package com.hsbridge;

public class HsBridge {
    public interface Callback {
        void onCallback(int code, String data, String extra);
    }
}
