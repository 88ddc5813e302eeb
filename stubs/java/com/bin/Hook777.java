/*
 * Stand-in for com.bin.Hook777, the base class DefaultApplication names. It is no class of the app
 * or of any served library; here it is a plain android.app.Application and checks nothing.
 */
package com.bin;

import android.app.Application;

public class Hook777 extends Application {
    public Hook777(int unused) {
    }
}
