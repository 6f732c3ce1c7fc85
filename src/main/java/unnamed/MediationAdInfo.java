/*
 * Captures one mediated ad response when it is constructed: ids from the server config and
 * response data, the adapter class name, and the assets and response from the response info. It
 * also records the load time. Two feature flags decide whether the response's extras and request
 * agent are kept or replaced by empty defaults. Every getter then returns these fixed values.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;

public final class MediationAdInfo extends AdapterInfoBase {
    private final long loadTimeSeconds;
    private final String adId;
    private final List assetList;
    private final String responseId;
    private final String requestAgent;
    private final ResponseInfoSource responseInfo;
    private final Bundle extras;
    private final String adapterClassName;
    private final String slotId;

    public MediationAdInfo(AdServerConfig adConfig, String adapterClassName, ResponseInfoSource responseInfo, AdResponseData responseData, String slotId) {
        // A null config or null response data gives null ids. responseInfo is dereferenced below,
        // so it must be non-null.
        this.adId = adConfig == null ? null : adConfig.id;
        this.slotId = slotId;
        this.responseId = responseData == null ? null : responseData.responseId;
        // Only the two listed custom-event adapter names qualify. If reading "class_name" throws
        // JSONException, the adapter's own name is kept.
        if (adConfig != null && ("com.google.android.gms.ads.mediation.customevent.CustomEventAdapter".equals(adapterClassName)
                || "com.google.ads.mediation.customevent.CustomEventAdapter".equals(adapterClassName))) {
            try {
                // Custom event adapters report the wrapped class from the server settings
                String className = adConfig.settings.getString("class_name");
                if (className != null) {
                    adapterClassName = className;
                }
            } catch (JSONException e) {
            }
        }
        this.adapterClassName = adapterClassName;
        this.assetList = responseInfo.getAssets();
        this.responseInfo = responseInfo;
        // Stored in whole seconds, with the remainder dropped: 12,345 ms becomes 12.
        this.loadTimeSeconds = Clocks.get().currentTimeMillis() / 1000;
        FeatureFlag extrasFlag = FeatureFlags.RESPONSE_EXTRAS_ENABLED;
        // If the flag is off or there is no response data, a new empty Bundle replaces the
        // response's extras.
        this.extras = ((Boolean) FlagStore.getInstance().getValue(extrasFlag)).booleanValue() && responseData != null ? responseData.extras : new Bundle();
        FeatureFlag requestAgentFlag = FeatureFlags.REQUEST_AGENT_ENABLED;
        // A disabled flag, missing response data, or a null or empty agent all give the empty
        // string.
        this.requestAgent = ((Boolean) FlagStore.getInstance().getValue(requestAgentFlag)).booleanValue() && responseData != null && !TextUtils.isEmpty(responseData.requestAgent) ? responseData.requestAgent : "";
    }

    public final long getLoadTimeSeconds() {
        return this.loadTimeSeconds;
    }

    @Override
    public final Bundle getExtras() {
        return this.extras;
    }

    @Override
    public final AdResponse getAdResponse() {
        if (this.responseInfo != null) {
            return this.responseInfo.getResponse();
        }
        return null;
    }

    public final String getRequestAgent() {
        return this.requestAgent;
    }

    @Override
    public final String getAdId() {
        return this.adId;
    }

    @Override
    public final String getAdapterClassName() {
        return this.adapterClassName;
    }

    @Override
    public final String getSlotId() {
        return this.slotId;
    }

    public final String getResponseId() {
        return this.responseId;
    }

    @Override
    public final List getAssets() {
        return this.assetList;
    }
}
