/*
 * Holds the billing key, merchant ID and two product IDs used by purchases and purchase checks.
 */
package com.sky.st;

public class Config {
    public static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    public static final String PRODUCT_ID_IAP = "iap.bunny.19.99";
    public static final String PRODUCT_ID_IAP_2 = "iap.bunny.9.99";
    public static final String MERCHANT_ID = null;
}
