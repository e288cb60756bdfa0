/*
 * Declares the Retrofit call that posts feedback as a form-encoded body to the relative path
 * "feedback". Each of the seven String arguments becomes one form field, and the reply is
 * converted to Model_Feedback.
 */
package com.daltenia.hide.photo.videolock.feed;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedbackService {

    @FormUrlEncoded
    @POST("feedback")
    Call<Model_Feedback> sendfeedback(
            @Field("app_name") String app_name,
            @Field("package_name") String package_name,
            @Field("title") String title,
            @Field("description") String description,
            @Field("device_name") String device_name,
            @Field("android_version") String android_version,
            @Field("version") String version
    );
}
