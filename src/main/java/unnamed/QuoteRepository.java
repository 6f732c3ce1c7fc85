/*
 * Keeps one instance, created on first use, that picks a random quote on each call to getQuote and
 * tries the sources in turn. The user's quotes and the app's quotes are read from two Realm files
 * through DnntRealmManager. fetchQuotes fills the second file asynchronously, so getQuote can
 * return a server quote only after a fetch has succeeded.
 */
package unnamed;

import com.selreza.countdownngaythi.R;
import com.selreza.countdownngaythi.application.DnntApplication;
import com.selreza.countdownngaythi.data_class.UserQoute;
import com.selreza.countdownngaythi.models.AppQuote;
import com.selreza.countdownngaythi.models.response.RandomQuotesResponse;

import java.util.List;
import java.util.Random;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Where the shown quote comes from: the user's own quotes while "isYourQouteEnabled" is on and
 * there are some, else the app's quotes fetched from the server and kept in app_quote.realm, else
 * a sentence of R.array.cau_noi_dong_luc.
 */
public class QuoteRepository {
    private static final String USER_QUOTE_REALM = "user_quote.realm";
    private static final String APP_QUOTE_REALM = "app_quote.realm";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static QuoteRepository instance;
    /**
     * One generator is shared by all calls, so successive picks continue a single random sequence.
     */
    private final Random random = new Random();

    public static QuoteRepository getInstance() {
        if (instance == null) {
            instance = new QuoteRepository();
        }
        return instance;
    }

    public String getQuote() {
        DnntApplication app = DnntApplication.getInstance();
        // The switch being off and an empty user store both fall through to the app's quotes.
        if (app.getPreferences().getBoolean("isYourQouteEnabled", false)) {
            List<UserQoute> userQoutes = DnntRealmManager.getInstance().getRealm(USER_QUOTE_REALM)
                    .where(UserQoute.class).findAll();
            if (!userQoutes.isEmpty()) {
                // nextInt(size) gives an index from 0 to size - 1; with three quotes each of 0, 1
                // and 2 is equally likely.
                return userQoutes.get(random.nextInt(userQoutes.size())).getQoute();
            }
        }
        List<AppQuote> appQuotes = getQuotes();
        if (!appQuotes.isEmpty()) {
            return appQuotes.get(random.nextInt(appQuotes.size())).getContent();
        }
        String[] sentences = app.getResources().getStringArray(R.array.cau_noi_dong_luc);
        // Used only when both stores are empty. The array has to hold at least one sentence, since
        // nextInt(0) throws IllegalArgumentException.
        return sentences[random.nextInt(sentences.length)];
    }

    /**
     * The app's quotes stored so far; empty until fetchQuotes has stored some.
     */
    public List<AppQuote> getQuotes() {
        return DnntRealmManager.getInstance().getRealm(APP_QUOTE_REALM).where(AppQuote.class).findAll();
    }

    /**
     * Asks the server for the app's quotes and stores them, replacing those with the same id. On
     * failure the stored quotes stay as they are.
     */
    public void fetchQuotes() {
        ApiClient.getApi().getQuotes().enqueue(new Callback<RandomQuotesResponse>() {
            @Override
            public void onResponse(Call<RandomQuotesResponse> call, Response<RandomQuotesResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<AppQuote> quotes = response.body().getData();
                    Realm realm = DnntRealmManager.getInstance().getRealm(APP_QUOTE_REALM);
                    // All quotes of one response are written in a single transaction, so a reader
                    // sees none of them or all of them. Quotes the server no longer sends stay
                    // stored.
                    realm.executeTransaction(r -> {
                        for (AppQuote quote : quotes) {
                            r.copyToRealmOrUpdate(quote);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<RandomQuotesResponse> call, Throwable t) {
            }
        });
    }
}
