/*
 * Merges a stored JSON object into the content_info child of each target passed to apply, copying
 * every key and overwriting keys of the same name already there.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppIndexingPayload implements JsonTransformer {
    private final JSONObject payload;

    public AppIndexingPayload(JSONObject payload) {
        this.payload = payload;
    }

    @Override
    public final void apply(Object obj) {
        JSONObject target = (JSONObject) obj;
        try {
            JSONObject contentInfo = JsonHelper.getChildObject(target, "content_info");
            Iterator<String> keys = this.payload.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                contentInfo.put(key, this.payload.get(key));
            }
        } catch (JSONException e) {
            // A JSONException stops the loop, so keys copied before it stay in the target; the
            // failure is only logged.
            ClientLog.log("Failed putting app indexing json.");
        }
    }
}
