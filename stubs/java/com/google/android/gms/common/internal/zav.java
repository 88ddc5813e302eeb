package com.google.android.gms.common.internal;

import android.os.IBinder;
import com.google.android.gms.common.ConnectionResult;

/** Stand-in for GMS ResolveAccountResponse (b account accessor binder, c result) */
public class zav {
    public IBinder b;
    public ConnectionResult c;
}
