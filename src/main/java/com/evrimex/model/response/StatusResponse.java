/*
 * Gson model of a response that carries only a "status" string, held in a final field.
 */
package com.evrimex.model.response;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {

    @SerializedName("status")
    public final String status;

    public StatusResponse(String status) {
        this.status = status;
    }

}
