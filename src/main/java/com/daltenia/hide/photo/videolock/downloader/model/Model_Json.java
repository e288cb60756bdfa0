/*
 * Maps a JSON response whose items array holds media entries. Each Items carries an id, caption
 * text, its user, a list of image candidate URLs and a list of video version URLs. Entries can
 * also have a carousel_media list, whose elements repeat the same image and video shape through
 * their own nested classes. Only items has an explicit @SerializedName, so every other field is
 * matched by its own name under Gson's default naming, and renaming a field changes which key it
 * reads.
 */
package com.daltenia.hide.photo.videolock.downloader.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Model_Json {
    @SerializedName("items")
    public ArrayList<Items> items;

    public ArrayList<Items> getItems() {
        return this.items;
    }

    /**
     * A single media entry. Gson leaves any of these fields null when the entry has no key of the
     * same name, so check each one before reading it.
     */
    public class Items {
        public Caption caption;
        /**
         * Each element carries its own image candidates and video versions, kept apart from this
         * entry's image_versions2 and video_versions fields.
         */
        public ArrayList<Carousel_media> carousel_media;
        public String id;
        public ImageVersion2 image_versions2;
        public UserClass user;
        /**
         * A list of Videos, each holding only a url, and null rather than empty when the entry has
         * no video_versions key.
         */
        public ArrayList<Videos> video_versions;

        public class Caption {
            public String text;

            public Caption() {
            }

            public String getText() {
                return this.text;
            }
        }

        public class UserClass {
            public String full_name;
            /**
             * Declared as a String, so Gson reads a numeric pk value as its text instead of as a
             * number.
             */
            public String pk;
            public String profile_pic_url;
            public String username;

            public UserClass() {
            }

            public String getFull_name() {
                return this.full_name;
            }

            public String getPk() {
                return this.pk;
            }

            public String getProfile_pic_url() {
                return this.profile_pic_url;
            }

            public String getUsername() {
                return this.username;
            }
        }

        public class Videos {
            public String url;

            public Videos() {
            }

            public String getUrl() {
                return this.url;
            }
        }

        /**
         * One element of carousel_media, with the same image_versions2 and video_versions keys as
         * Items but typed through the separate classes ImageVersionMulti and VideoVersion.
         */
        public class Carousel_media {
            public ImageVersionMulti image_versions2;
            public ArrayList<VideoVersion> video_versions;

            public class VideoVersion {
                public String url;

                public VideoVersion() {
                }

                public String getUrl() {
                    return this.url;
                }
            }

            public class ImageVersionMulti {
                /**
                 * Candidate image URLs in the order the JSON lists them, and null when the
                 * candidates key is missing.
                 */
                public ArrayList<Candidates2> candidates;

                public class Candidates2 {
                    public String url;

                    public Candidates2() {
                    }

                    public String getUrl() {
                        return this.url;
                    }
                }

                public ImageVersionMulti() {
                }

                public ArrayList<Candidates2> getCandidates() {
                    return this.candidates;
                }
            }

            public Carousel_media() {
            }

            public ImageVersionMulti getImage_versions2() {
                return this.image_versions2;
            }

            public ArrayList<VideoVersion> getVideo_versions() {
                return this.video_versions;
            }
        }

        public class ImageVersion2 {
            /**
             * Candidate image URLs for the entry in JSON order, and null when the key is absent,
             * so an index into it must be checked against its size first.
             */
            public ArrayList<Candidates> candidates;

            public class Candidates {
                public String url;

                public Candidates() {
                }

                public String getUrl() {
                    return this.url;
                }
            }

            public ImageVersion2() {
            }

            public ArrayList<Candidates> getCandidates() {
                return this.candidates;
            }
        }

        public Items() {
        }

        public Caption getCaption() {
            return this.caption;
        }

        public ArrayList<Carousel_media> getCarousel_media() {
            return this.carousel_media;
        }

        public String getId() {
            return this.id;
        }

        public ImageVersion2 getImage_versions2() {
            return this.image_versions2;
        }

        public UserClass getUser() {
            return this.user;
        }

        public ArrayList<Videos> getVideo_versions() {
            return this.video_versions;
        }
    }
}
