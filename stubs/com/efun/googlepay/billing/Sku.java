// Stand-in for the Efun SDK (a sign-in and billing service, not built here): a store product. The stand-in makes each field from the product id.
package com.efun.googlepay.billing;

public class Sku {

    private final String sku;
    private final long priceAmountMicros;

    public Sku(String sku) {
        this.sku = sku;
        this.priceAmountMicros = (Math.abs(sku.hashCode() % 100) + 1) * 1000000L - 10000L;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return "inapp";
    }

    public String getPrice() {
        return String.format(java.util.Locale.US, "US$%.2f", priceAmountMicros / 1000000.0);
    }

    public String getTitle() {
        return sku;
    }

    public String getDescription() {
        return "product " + sku;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return "USD";
    }
}
