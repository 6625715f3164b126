/*
 * Callback that receives the text of an incoming SMS.
 */
package com.eltaza.commerce.util;

public interface OTPListener {

    void otpReceived(String messageText);
}
