package com.domain;

public class DomainBridge {
    private static int domainType;

    public interface Listener {
        void onEvent(String category, int action, int id);
    }

    public static void setDomainType(int type) {
        domainType = type;
    }
}
