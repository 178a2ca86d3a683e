package com.velrono.adcwarehousefinal.model.error;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body the service sends with a failed HTTP status, shaped {"error": {"message": "..."}}.
 * The error is null when the body has no "error" key, so callers must be ready for that.
 */
public class ApiErrorResult {

    /**
     * This field has the nested type Error, which shadows java.lang.Error inside this file.
     */
    @SerializedName("error")
    @Expose
    private Error error;

    /**
     * No args constructor for use in serialization
     *
     */
    public ApiErrorResult() {
    }

    public Error getError() {
        return error;
    }

    /**
     * The object under "error", holding the text to show the user.
     */
    public static class Error {

        @SerializedName("message")
        @Expose
        private String message;

        /**
         * No args constructor for use in serialization
         *
         */
        public Error() {
        }

        /**
         * This can be null even when the error object exists, if the body has no "message" key.
         */
        public String getMessage() {
            return message;
        }
    }
}
