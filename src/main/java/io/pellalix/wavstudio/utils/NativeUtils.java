/*
 * Loads a native library when the class initializes and returns two strings from its native
 * methods.
 */
package io.pellalix.wavstudio.utils;

public class NativeUtils {

    static{
        // If loading fails, UnsatisfiedLinkError stops class initialization.
        System.loadLibrary("native-utils");
    }
    private native String nativeGetBillingID();
    private native String nativeGetDeveloperPayload();

    public String getBillingId(){
        return nativeGetBillingID();
    }
    public String getDeveloperPayload(){
        return nativeGetDeveloperPayload();
    }
}
