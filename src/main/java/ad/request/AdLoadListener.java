/*
 * Callback that receives either the parsed ads or an error for one ad request.
 */
package ad.request;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import sdk.error.AdErrorInfo;

public interface AdLoadListener {

    void onSuccess(List<BaseAdInfo> adInfos);

    void onFailure(AdErrorInfo errorInfo);
}
