package com.downloader;

/** Stand-in for PRDownloader's Error (see PRDownloader). */
public class Error {
    /**
     * Only these two flags are kept; the library's Error also carries messages.
     */
    private final boolean serverError;
    private final boolean connectionError;

    public Error(boolean serverError, boolean connectionError) {
        this.serverError = serverError;
        this.connectionError = connectionError;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }
}
