/*
 * Implements InnerIdSupplier with every method except the constructor declared native, so the
 * support check, the four ID getters and shutdown all run in native code. The Java side only
 * stores the Context it is built with and holds fields that start as empty strings and false.
 */
package com.bun.miitmdid.c.d;

import android.content.Context;
import android.support.annotation.Keep;

import com.bun.supplier.InnerIdSupplier;
import com.bun.supplier.SupplierListener;

@Keep
public class a_2 implements InnerIdSupplier {

    @Keep
    private Context a;

    @Keep
    private SupplierListener f;

    @Keep
    private boolean e = false;

    @Keep
    private String b = "";

    @Keep
    private String c = "";

    @Keep
    private String d = "";

    @Keep
    public a_2(Context context) {
        // The context is kept as given, with no null check, and nothing else happens at
        // construction.
        this.a = context;
    }

    @Keep
    static native Context access$2400(a_2 supplier);

    @Keep
    static native String access$6800(a_2 supplier, String value);

    @Keep
    private native void b();

    @Keep
    static native void access$6900(a_2 supplier);

    @Override
    @Keep
    public native void a(SupplierListener supplierListener);

    @Override
    @Keep
    public native boolean a();

    @Override
    @Keep
    public native String getAAID();

    @Override
    @Keep
    public native String getOAID();

    @Override
    @Keep
    public native String getUDID();

    @Override
    @Keep
    public native String getVAID();

    @Override
    @Keep
    public native boolean isSupported();

    @Override
    @Keep
    public native void shutDown();

}
