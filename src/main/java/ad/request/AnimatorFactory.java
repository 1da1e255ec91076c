/*
 * Builds an AdReportRequest from Base64DecryptUtils output when AppContextHolder.isEnabled() is
 * true, and from HexDecryptUtils output otherwise.
 */
package ad.request;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.util.AppContextHolder;

public class AnimatorFactory {
	
	public static AdReportRequest createAnimator() {
        if (AppContextHolder.isEnabled()) {
            return new AdReportRequest(Base64DecryptUtils.decrypt(new byte[]{}, 13));
        }
		return new AdReportRequest(HexDecryptUtils.decrypt(new byte[]{}, 166));
	}

}
