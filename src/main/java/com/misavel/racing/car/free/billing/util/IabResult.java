/*
 * Holds a response code and a message with that code appended; for example, (7, "Owned") gives
 * "Owned (response: 7)".
 */
package com.misavel.racing.car.free.billing.util;

/**
 * The outcome of an in-app billing operation: the billing response code and a message that
 * names it.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message + " (response: " + response + ")";
    }

    public String getMessage() { return mMessage; }
}
