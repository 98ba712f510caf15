/*
 * Builds ProductDetails for billing tests by calling the class's String constructor through
 * reflection with hand-written JSON. lifetime gives a one-time product and monthlyWithTrial a
 * subscription with two offers. PremiumPlansTest and PremiumScreenTest pass these to
 * BillingManager's query callbacks.
 */
package app.screens7

import com.android.billingclient.api.ProductDetails

/** Product details as Play billing hands them over (built from the JSON the library parses). */
object Plans {
    /**
     * setAccessible lets the call reach the constructor even if it is not public; JSON the library
     * cannot parse makes newInstance throw.
     */
    private fun details(json: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }.newInstance(json)

    fun lifetime(): ProductDetails = details(
        """{"productId":"lifetime_my_gps_camera","type":"inapp","title":"Lifetime (app)","name":"Lifetime",""" +
            """"description":"","oneTimePurchaseOfferDetails":{"formattedPrice":"${'$'}10.00",""" +
            """"priceAmountMicros":10000000,"priceCurrencyCode":"USD"}}"""
    )

    /**
     * Every phase gets the same currency, cycle count and recurrence mode. Only the price text,
     * the micros (millionths of a unit, so 2000000 is 2.00) and the ISO-8601 period vary.
     */
    private fun phase(price: String, micros: Long, period: String) =
        """{"formattedPrice":"$price","priceAmountMicros":$micros,"priceCurrencyCode":"USD",""" +
            """"billingPeriod":"$period","billingCycleCount":1,"recurrenceMode":2}"""

    /** A monthly plan with an offer (7 free days, then 2 a month) besides its base plan (5 a month). */
    fun monthlyWithTrial(): ProductDetails = details(
        """{"productId":"monthly_my_gps_cam","type":"subs","title":"Monthly (app)","name":"Monthly",""" +
            """"description":"","subscriptionOfferDetails":[""" +
            """{"basePlanId":"monthly","offerId":"intro","offerIdToken":"intro-token","offerTags":[],"pricingPhases":[""" +
            phase("Free", 0, "P7D") + "," + phase("\$2.00", 2000000, "P1M") + "," + phase("\$5.00", 5000000, "P1M") +
            """]},{"basePlanId":"monthly","offerIdToken":"base-token","offerTags":[],"pricingPhases":[""" +
            phase("\$5.00", 5000000, "P1M") + "]}]}"
    )
}
