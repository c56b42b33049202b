/*
 * Holds one shared, mutable record per process: every getInstance caller gets the same object, and
 * each setter overwrites its field in place, so a later step's write replaces what an earlier
 * reader saw. Only getInstance is synchronized. All fields start as empty strings.
 */
package com.alratia.alive.offers;

/**
 * State of the current OneScan (image/keyword search) session. The upload and lookup steps that
 * OpService runs write the status ("OK", "500" = not ready yet, other = failed), the server
 * message, the token of the session and the recognised keywords; the result runnables store the
 * marker that was opened. Handlers read it when the service's reply message arrives.
 */
public class ScanStatus {

    private static ScanStatus instance = null;

    private String status = "";
    private String message = "";
    private String token = "";
    private String searchKey = "";
    private String markerId = "";
    private String markerName = "";
    private String query = "";
    private String headerName = "";

    private ScanStatus() {
    }

    /**
     * Creates the object on the first call, and the synchronized lock makes threads racing on that
     * first use share one object. The instance is never replaced, so values last for the whole
     * process until a setter overwrites them.
     */
    public static synchronized ScanStatus getInstance() {
        if (instance == null) {
            instance = new ScanStatus();
        }
        return instance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** Token of the OneScan session, sent with each following step. */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** Keywords recognised in the picture, separated by spaces. */
    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getMarkerId() {
        return markerId;
    }

    public void setMarkerId(String markerId) {
        this.markerId = markerId;
    }

    /**
     * markerName, query and headerName have setters only, so nothing in this class reads them
     * back.
     */
    public void setMarkerName(String markerName) {
        this.markerName = markerName;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }
}
