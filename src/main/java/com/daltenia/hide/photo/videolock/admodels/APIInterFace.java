/*
 * Retrofit interface whose single call posts the app id as the form field "app_id" to
 * "get-ads-list", resolved against adsAPI as the base, and parses the reply into AdsModel.
 */
package com.daltenia.hide.photo.videolock.admodels;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterFace {

    public static final String adsAPI = "https://ads-management.example/api/";

    @POST("get-ads-list")
    @FormUrlEncoded
    Call<AdsModel> getads(@Field("app_id") int app_id);
}
