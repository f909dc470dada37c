/*
 * Pairs a billing response code with a readable message; code 0 means success.
 */
package com.cybetro.vkstream.billing.google;

public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        // A blank message becomes the code's description alone. Otherwise the description is
        // appended, giving "msg (response: desc)".
        if (message == null || message.trim().length() == 0) {
            mMessage = IabHelper.getResponseDesc(response);
        }
        else {
            mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
    }
    public String getMessage() { return mMessage; }
    public boolean isSuccess() { return mResponse == 0; }
    @Override
    public String toString() { return "IabResult: " + getMessage(); }
}
