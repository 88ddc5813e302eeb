package com.google.android.gms.signin.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

/** Stand-in for GMS SignInResponse (b result, c resolve-account response) */
public class zak {
    public ConnectionResult b;
    public zav c;
}
