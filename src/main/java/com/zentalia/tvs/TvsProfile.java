/*
 * Holds a mode, product ID, dsn and client ID, each set and read through its own accessor; none is
 * checked.
 */
package com.zentalia.tvs;

public class TvsProfile {
    private int    mode;
    private String productID;
    private String dsn;
    private String clientID;

    public String getClientID() {
        return clientID;
    }

    public String getDsn() {
        return dsn;
    }

    public int getMode() {
        return mode;
    }

    public String getProductID() {
        return productID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setDsn(String dsn) {
        this.dsn = dsn;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    @Override
    public String toString() {
        // Null strings print as 'null' inside the quotes, so an unset productID shows
        // productID='null'.
        return "TvsProfile{" +
                "productID='" + productID + '\'' +
                ", dsn='" + dsn + '\'' +
                ", clientID='" + clientID + '\'' +
                ", mode=" + mode +
                '}';
    }
}
