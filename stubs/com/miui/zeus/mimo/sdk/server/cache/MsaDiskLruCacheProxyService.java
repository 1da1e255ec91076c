// Stand-in for the Mimo ad SDK's MsaDiskLruCacheProxyService (SDK not on Maven Central). The real class
// hands files to the MSA system app's shared disk cache; that app is absent, so every call answers with
// the error code SERVICE_ABSENT and the caller keeps its own cache.
package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

public class MsaDiskLruCacheProxyService {
    private static final int SERVICE_ABSENT = -1;

    public MsaDiskLruCacheProxyService(Context context) {
    }

    public int a(String path) {
        return SERVICE_ABSENT;
    }

    public int b(String path) {
        return SERVICE_ABSENT;
    }
}
