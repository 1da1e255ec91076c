package com.sdk.ads;

import app.limit.XmlConfig;

public abstract class AbstractAdSdk {
    public abstract XmlConfig getSdkInstance();

    public abstract boolean isReady();
}
