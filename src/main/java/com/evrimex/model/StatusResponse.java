/*
 * Holds the "status" string Gson reads from a server response; it cannot change after
 * construction.
 */
package com.evrimex.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public final class StatusResponse {

    @SerializedName("status")
    public final String status;

    public StatusResponse(String status) {
        this.status = status;
    }
}
