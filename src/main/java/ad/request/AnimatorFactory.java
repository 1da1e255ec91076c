package ad.request;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.util.SdkGlobals;

public class AnimatorFactory {
	
	public static AdReportRequest createAnimator() {
        if (SdkGlobals.isEnabled()) {
            return new AdReportRequest(Base64DecryptUtils.decrypt(new byte[]{}, 13));
        }
		return new AdReportRequest(HexDecryptUtils.decrypt(new byte[]{}, 166));
	}

}
