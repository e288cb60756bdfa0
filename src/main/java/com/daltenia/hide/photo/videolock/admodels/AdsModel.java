/*
 * Gson model of the ad-list reply: a status flag, a message, and a Data block with a publisher id,
 * a click counter and a "publishers" object. Its "admob" entry holds four ad units, banner,
 * interstitial, native and open, each with an "id" string and a "show_time" int. Fields without a
 * SerializedName take their JSON key from the Java field name, so renaming those fields changes
 * the keys they read.
 */
package com.daltenia.hide.photo.videolock.admodels;

import com.google.gson.annotations.SerializedName;

public class AdsModel {

    /**
     * Parsed from the "status" key; a missing key leaves it false.
     */
    public boolean status;
    public String message;
    public Data data;

    public Data getData() { return data; }
    public String getMessage() { return message; }
    public boolean isStatus() { return status; }

    public static class Data{

        public int publisher_id;
        /**
         * Parsed from "user_click_counter"; a missing key leaves it at 0.
         */
        public int user_click_counter;
        /**
         * The field name matches the JSON key "publishers", which is also the nested type's name.
         */
        public publishers publishers;

        public int getPublisher_id() { return publisher_id; }

        public com.daltenia.hide.photo.videolock.admodels.AdsModel.Data.publishers getPublishers() { return publishers; }

        public int getUser_click_counter() { return user_click_counter; }


        public class publishers {

            /**
             * The annotation binds the JSON key "admob"; changing the string, not the field name,
             * changes what is parsed.
             */
            @SerializedName("admob")
            public com.daltenia.hide.photo.videolock.admodels.AdsModel.Data.publishers.Admob admob;

            public com.daltenia.hide.photo.videolock.admodels.AdsModel.Data.publishers.Admob getAdmob() { return admob; }

            public class Admob{

                /**
                 * Java names differ from the JSON keys here, so only the annotation strings
                 * "interstitial", "banner", "native" and "open" decide which objects fill these
                 * fields.
                 */
                @SerializedName("interstitial")
                public Admob_Interstitial admob_interstitial;

                @SerializedName("banner")
                public Admob_Banner admob_banner;

                @SerializedName("native")
                public Admob_Native admob_native;

                @SerializedName("open")
                public Admob_OpenAd admob_open;

                public Admob_Banner getAdmob_banner() { return admob_banner; }
                public Admob_Interstitial getAdmob_interstitial() { return admob_interstitial; }
                public Admob_Native getAdmob_native() { return admob_native; }
                public Admob_OpenAd getAdmob_open() { return admob_open; }

                /**
                 * Each ad-unit class has the same two keys, "id" and "show_time"; a missing id
                 * stays null and a missing show_time stays 0.
                 */
                public class Admob_Banner{

                    @SerializedName("show_time")
                    public int admob_banner_show_time;

                    @SerializedName("id")
                    public String admob_banner_id;

                    public String getAdmob_banner_id() { return admob_banner_id; }
                    public int getAdmob_banner_show_time() { return admob_banner_show_time; }
                }

                public class Admob_Interstitial{

                    @SerializedName("id")
                    public String admob_interstitial_id;

                    @SerializedName("show_time")
                    public int admob_interstitial_show_time;

                    public String getAdmob_interstitial_id() { return admob_interstitial_id; }
                    public int getAdmob_interstitial_show_time() { return admob_interstitial_show_time; }
                }

                public class Admob_Native{

                    @SerializedName("id")
                    public String admob_Native_id;

                    @SerializedName("show_time")
                    public int admob_Native_show_time;

                    public String getAdmob_Native_id() { return admob_Native_id; }
                    public int getAdmob_Native_show_time() { return admob_Native_show_time; }
                }

                public class Admob_OpenAd{
                    @SerializedName("id")
                    public String admob_OpenAd_id;

                    @SerializedName("show_time")
                    public int admob_OpenAd_show_time;

                    public String getAdmob_OpenAd_id() { return admob_OpenAd_id; }
                    public int getAdmob_OpenAd_show_time() { return admob_OpenAd_show_time; }
                }
            }
        }
    }
}
