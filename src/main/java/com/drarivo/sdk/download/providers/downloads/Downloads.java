/*
 * Status constants and an error test shared by the download manager and its callers. The codes sit
 * in HTTP ranges, so a raw HTTP error code stored as a status also counts as an error.
 */
package com.drarivo.sdk.download.providers.downloads;

/**
 * Status codes of the rows kept by the download manager (HTTP-like: 1xx in progress or paused, 200 done,
 * 4xx/5xx failed).
 */
public final class Downloads {

    public static final int STATUS_PENDING = 190;
    public static final int STATUS_RUNNING = 192;
    public static final int STATUS_WAITING_FOR_NETWORK = 195;
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_HTTP_DATA_ERROR = 495;

    /**
     * Whether the status is a failure (4xx or 5xx).
     */
    public static boolean isStatusError(int status) {
        // For example, 404 and 495 are errors; 190, 195 and 200 are not.
        return status >= 400 && status < 600;
    }
}
