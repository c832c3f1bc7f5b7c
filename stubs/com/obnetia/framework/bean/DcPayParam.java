package com.obnetia.framework.bean;

/**
 * Stand-in for the game framework's DcPayParam (the host program that loads this plug-in):
 * the game's bill, the price, the extension and the order id issued for it.
 */
public class DcPayParam {

    private String cpBill;
    private String orderID;
    private int price;
    private String extension;

    public DcPayParam(String cpBill, int price, String extension) {
        this.cpBill = cpBill;
        this.price = price;
        this.extension = extension;
    }

    public String getCpBill() {
        return cpBill;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public int getPrice() {
        return price;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public String toString() {
        return "DcPayParam{cpBill=" + cpBill + ", orderID=" + orderID + ", price=" + price
                + ", extension=" + extension + "}";
    }
}
