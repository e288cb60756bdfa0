package com.daltenia.hide.photo.videolock.admodels;

import r.j_2;
import r.x1.c;
import r.x1.e;
import r.x1.o_2;

/**
 * Declares the ads-list request, sent with the numeric app id.
 */
public interface APIInterFace {

    public static final String adsAPI = "https://ads-management.example/api/";

    @o_2("get-ads-list")
    @e
    j_2<AdsModel> getads(@c("app_id") int app_id);
}
