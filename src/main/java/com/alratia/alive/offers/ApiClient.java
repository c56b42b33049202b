/*
 * Lazily created singleton of plain string fields that all start empty, filled through setters and
 * read through getters. Fields are set one at a time and never reset, so a field that a later call
 * does not set keeps the value from an earlier call. Only getInstance is synchronized; the
 * accessors are not.
 */
package com.alratia.alive.offers;

/**
 * Holds the answer of the last account call (login, sign-up, forgot password, report issue,
 * favourite/history add, feedback). AliveApi writes it; the screens read it after the call.
 * The status ("1"/"0" for account calls, "OK" or a code for the others) and the server's text
 * are each one value, whatever the call.
 */
public class ApiClient {

    private static ApiClient instance = null;

    private String status = "";
    private String text = "";
    /**
     * The user fields from userId to dob describe one user and change only when their setters are
     * called again.
     */
    private String userId = "";
    private String deviceId = "";
    private String firstName = "";
    private String lastName = "";
    private String email = "";
    private String sex = "";
    private String dob = "";
    private String historyId = "";
    private String favId = "";

    private ApiClient() {
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public String getStatus() {
        return status;
    }

    /**
     * No check is made: any string, null included, is stored and then returned by getStatus.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /** The server's message for the last call (shown to the user on failure or success). */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * A value set here stays until the next setUserId, including across unrelated calls.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /** Gender as the login answer gives it ("sex"). */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /** Birthday as the login answer gives it ("dob"). */
    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public void setFavId(String favId) {
        this.favId = favId;
    }
}
