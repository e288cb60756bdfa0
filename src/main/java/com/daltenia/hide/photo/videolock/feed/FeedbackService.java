package com.daltenia.hide.photo.videolock.feed;

import r.j_2;
import r.x1.c;
import r.x1.e;
import r.x1.o_2;

public interface FeedbackService {

    /**
     * The seven values go out in this order, each under the key string in its annotation rather
     * than under its Java parameter name.
     */
    @e
    @o_2("feedback")
    j_2<Model_Feedback> sendfeedback(
            @c("app_name") String app_name,
            @c("package_name") String package_name,
            @c("title") String title,
            @c("description") String description,
            @c("device_name") String device_name,
            @c("android_version") String android_version,
            @c("version") String version
    );
}
