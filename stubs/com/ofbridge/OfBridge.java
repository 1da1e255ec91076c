// Stand-in for the game-server SDK's callback type com.ofbridge.OfBridge (absent from the tree): only the Callback interface its callers implement.
package com.ofbridge;

public class OfBridge {
    public interface Callback {
        void onCallback(int code, String data, String extra);
    }
}
