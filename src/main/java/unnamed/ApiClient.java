/*
 * Lazily builds the one Retrofit ApiService with a Gson converter. The method is synchronized, so
 * concurrent first calls still build it only once.
 */
package unnamed;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.application.DnntApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit service of the content server, built on first use from the base URL in
 * the string resource api_base_url.
 */
public class ApiClient {
    private static ApiService api;

    public static synchronized ApiService getApi() {
        if (api == null) {
            // Retrofit requires this base URL to end in "/", and the relative paths in ApiService
            // are resolved against it.
            api = new Retrofit.Builder()
                    .baseUrl(DnntApplication.getInstance().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }
}
