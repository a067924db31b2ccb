/*
 * Throwable carrying an API error code and message in its own fields. Super gets no message, so
 * getMessage() returns null.
 */
package com.evdetra.sdk.utils.net;

public class ApiException extends Throwable {

    protected static final int ERROR_FAIL = 4444;

    protected String code;

    protected String message;

    protected ApiException(String code, String message) {
        super();
        this.code = code;
        this.message = message;
    }

}
