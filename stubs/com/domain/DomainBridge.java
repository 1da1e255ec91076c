// Stand-in for the game-server SDK's domain bridge com.domain.DomainBridge (absent from the tree): takes the domain
// type and does nothing with it; Listener is the callback type its callers hand the game-server client.
package com.domain;

public class DomainBridge {

    public interface Listener {
        void onEvent(String category, int action, int id);
    }

    public static void setDomainType(int type) {
    }
}
