/*
 * Holds an offer's store price and currency code, plus an optional converted price that is set
 * after construction.
 */
package com.fenleren.android.subscription2

class StoreInfo(
    val price: Double,
    val currencyCode: String
) {
    /**
     * Mutable and not part of equals, hashCode or toString.
     */
    var convertedPrice: Double? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreInfo) return false

        // compareTo treats NaN as equal to NaN, which matches Double.hashCode.
        if (price.compareTo(other.price) != 0) return false
        if (currencyCode != other.currencyCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = price.hashCode()
        result = 31 * result + currencyCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoreInfo(price=$price, currencyCode=$currencyCode)"
    }
}
