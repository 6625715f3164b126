/*
 * Collects one traveller's title, name, identity number and ID card file for sending through Gson.
 * It also holds a View and a Uri that Gson leaves out.
 */
package com.eltaza.commerce.model;

import android.net.Uri;
import android.view.View;

import com.google.gson.annotations.SerializedName;

public class Passenger {

    @SerializedName("title")
    private String title;

    @SerializedName("name")
    private String name;

    @SerializedName("identityNumber")
    private String identityNumber;

    @SerializedName("idCardFile")
    private String idCardFile;

    /**
     * Marked transient so Gson neither writes nor reads them; they exist only in memory.
     */
    private transient View view;
    private transient Uri idFileUri;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setIdCardFile(String idCardFile) {
        this.idCardFile = idCardFile;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public Uri getIdFileUri() {
        return idFileUri;
    }

    public void setIdFileUri(Uri idFileUri) {
        this.idFileUri = idFileUri;
    }

    /**
     * Requires all four sent fields to be non-null and non-empty. Blank text is not checked, so a
     * name of " " still passes.
     */
    public boolean isInputValid() {
        if (title == null || "".equals(title)) return false;
        if (name == null || "".equals(name)) return false;
        if (identityNumber == null || "".equals(identityNumber)) return false;
        if (idCardFile == null || "".equals(idCardFile)) return false;

        return true;
    }
}
