/*
 * Checked exception that returns the message it was built with; DomruPlayer builds one for each
 * MediaPlayer error and logs it without throwing.
 */
package com.zenlera.domrutv.player;

public class MediaPlayerError extends Exception {

    private final String message;

    public MediaPlayerError(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
