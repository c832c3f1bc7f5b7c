package com.bun.supplier;

/**
 * Stand-in for MSA's OAID SDK (not served): the listener type that a_2 keeps.
 */
public interface SupplierListener {
}
