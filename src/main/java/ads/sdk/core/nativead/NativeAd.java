package ads.sdk.core.nativead;

public class NativeAd {
}
