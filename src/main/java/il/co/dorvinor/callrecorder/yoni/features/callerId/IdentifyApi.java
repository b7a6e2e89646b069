/*
 * Retrofit endpoints of the caller-ID server: one batch identify call and one single-number spam
 * report without a reply body.
 */
package il.co.dorvinor.callrecorder.yoni.features.callerId;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IdentifyApi {

    @POST("/identify")
    Single<List<CallerIdResponse>> identify(@Body List<CallerIdRequest> auth);

    @POST("/spamReport")
    Completable reportSpam(@Body CallerIdRequest auth);
}
