/*
 * Request body for a help message, carrying the sender's name and email plus a subject and
 * message. Gson serializes it, and any field left unset is left out.
 */
package com.eltaza.commerce.request;

import com.google.gson.annotations.SerializedName;

public class HelpRequest {
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "email")
    private String email;
    @SerializedName(value = "subject")
    private String subject;
    @SerializedName(value = "message")
    private String message;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
