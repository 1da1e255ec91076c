// Stand-in for the game-server SDK's callback type com.hsbridge.HsBridge (absent from the tree): only the Callback interface its callers implement.
package com.hsbridge;

public class HsBridge {
    public interface Callback {
        void onCallback(int code, String data, String extra);
    }
}
