package com.daltenia.hide.photo.videolock.feed;

/**
 * The feedback server's answer, read by Gson: whether the feedback was taken and a message to show.
 */
public class Model_Feedback {
    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
