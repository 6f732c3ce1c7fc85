/*
 * Makes one asynchronous request per call. The response's "data" member, read as a string, goes to
 * onSuccess inside a one-element list. An error status, an empty body or a network failure calls
 * onError instead, with no detail.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches a link by key from the content server and hands it over as the first element of a list.
 */
public class RemoteLinkFetcher {
    public interface Callback {
        void onSuccess(List response);

        void onError();
    }

    public void fetchLink(String key, Callback callback) {
        ApiClient.getApi().getLink(key).enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The list from singletonList can't be changed, so a caller that needs to add
                    // to it has to copy it first.
                    callback.onSuccess(Collections.singletonList(response.body().get("data").getAsString()));
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                callback.onError();
            }
        });
    }
}
