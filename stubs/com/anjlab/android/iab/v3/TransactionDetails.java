// Stand-in for the billing library's purchase record.
package com.anjlab.android.iab.v3;

/**
 * Empty here, while the library's record carries the purchase details.
 */
public class TransactionDetails {
}
