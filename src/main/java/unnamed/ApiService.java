/*
 * Declares the content server endpoints that Retrofit turns into calls: paged document lists and
 * their parent-filtered variants, the document home, one document by id, quotes, exam times and
 * link lookup. Each method returns a Call that the caller enqueues or executes.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.selreza.countdownngaythi.models.response.AllTimeCounterResponse;
import com.selreza.countdownngaythi.models.response.DocumentForExamResponse;
import com.selreza.countdownngaythi.models.response.DocumentsForExamHomeResponse;
import com.selreza.countdownngaythi.models.response.MyDocumentByIdResponse;
import com.selreza.countdownngaythi.models.response.RandomQuotesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit calls of the content server. Document lists are paged: limit documents after the one
 * whose id is cursor (an empty cursor starts from the first).
 */
public interface ApiService {
    /**
     * The type query is fixed in the path, and Retrofit appends limit and cursor after it. A null
     * cursor or parent is left out of the URL.
     */
    @GET("documents?type=tai_lieu_on_thi")
    Call<DocumentForExamResponse> getExamDocuments(@Query("limit") int limit, @Query("cursor") String cursor);

    @GET("documents?type=de_thi_thu")
    Call<DocumentForExamResponse> getMockExams(@Query("limit") int limit, @Query("cursor") String cursor);

    /**
     * Uses the same document type as getExamDocuments, narrowed to the children of parent.
     */
    @GET("documents?type=tai_lieu_on_thi")
    Call<DocumentForExamResponse> getExamDocumentsByParent(@Query("limit") int limit, @Query("parent") String parent,
            @Query("cursor") String cursor);

    @GET("documents?type=de_thi_thu")
    Call<DocumentForExamResponse> getMockExamsByParent(@Query("limit") int limit, @Query("parent") String parent,
            @Query("cursor") String cursor);

    @GET("documents/home")
    Call<DocumentsForExamHomeResponse> getDocumentsHome();

    @GET("documents/{id}")
    Call<MyDocumentByIdResponse> getDocumentById(@Path("id") String id);

    @GET("quotes")
    Call<RandomQuotesResponse> getQuotes();

    @GET("exam-times")
    Call<AllTimeCounterResponse> getExamTimes();

    /** Answers {"data": "<url>"}. */
    @GET("links/{key}")
    Call<JsonObject> getLink(@Path("key") String key);
}
