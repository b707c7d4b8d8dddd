package com.fenleren.android.subscription2

/**
 * The offer pair holds the monthly and the yearly offer.
 */
data class OfferPair(val monthly: Offer?, val yearly: Offer?)
