/*
 * Listener and switch are static, so every receiver instance the system creates for a broadcast
 * shares them. Messages reach the listener only after bind has run.
 */
package com.eltaza.commerce.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

/** Receives SMS_RECEIVED and hands each message's text to the bound listener while enabled. */
public class OTPReader extends BroadcastReceiver {

    private static OTPListener listener;
    private static boolean enabled;

    public static void bind(OTPListener otpListener) {
        listener = otpListener;
        // Binding also turns reading on, undoing any earlier setEnabled(false).
        enabled = true;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
        if (!enabled || listener == null || pdus == null) return;
        StringBuilder message = new StringBuilder();
        // A long SMS arrives as several PDUs, whose bodies are joined in order into one text for a
        // single callback.
        for (Object pdu : pdus) {
            message.append(SmsMessage.createFromPdu((byte[]) pdu).getMessageBody());
        }
        listener.otpReceived(message.toString());
    }
}
