package com.bun.supplier;

/**
 * Stand-in for MSA's OAID SDK (not served): the supplier type whose methods a_2 overrides.
 */
public interface InnerIdSupplier {

    void a(SupplierListener supplierListener);

    boolean a();

    String getAAID();

    String getOAID();

    String getUDID();

    String getVAID();

    boolean isSupported();

    void shutDown();
}
