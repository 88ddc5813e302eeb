package com.google.android.gms.common;

/** Stand-in for GMS ConnectionResult (status code b; 0 = success) */
public final class ConnectionResult {
    public final int b;

    public ConnectionResult(int statusCode) {
        this.b = statusCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + b + "}";
    }
}
