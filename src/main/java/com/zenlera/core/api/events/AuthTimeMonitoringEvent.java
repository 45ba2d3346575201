/*
 * A monitoring event for login timing whose payload holds the login and region. By default the
 * subtype is auth.metric, and setError turns the same event into an auth.error report.
 */
package com.zenlera.core.api.events;

public class AuthTimeMonitoringEvent extends MonitorEvent<AuthTimeMonitoringEvent.LoginData> {

    private static final String EVENT_NAME = "auth.metric";
    private static final String ERROR_NAME = "auth.error";


    public static class LoginData extends MonitorData {

        public final String login;
        public final String region;


        public LoginData(String login, String region) {
            super(EVENT_NAME);
            this.login = login;
            this.region = region;
        }
    }

    public AuthTimeMonitoringEvent(String login, String region) {
        setData(new LoginData(login, region));
    }

    /**
     * Overwrites the subtype with auth.error and stores the throwable's message, then returns this
     * so the call can be chained after the constructor; a null error throws NullPointerException.
     */
    public AuthTimeMonitoringEvent setError(Throwable error){
        data.subtype = ERROR_NAME;
        data.errorMessage = error.getMessage();
        return this;
    }
}
