package com.pritetia.photoeditor

import com.android.billingclient.api.SkuDetails
import com.pritetia.photoeditor.utils.Subscription
import org.json.JSONObject
import java.lang.reflect.Proxy

/**
 * An implementation of the interface T whose calls go to [answer] by JVM method name (a property
 * `x` answers as `getX`); a call it answers with null returns the zero value of its type, so a
 * test names only the members its path uses.
 */
inline fun <reified T : Any> fakeOf(noinline answer: (name: String, args: Array<Any?>) -> Any? = { _, _ -> null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "fake ${T::class.java.simpleName}"
            else -> answer(method.name, args ?: emptyArray()) ?: zeroOf(method.returnType)
        }
    } as T

/**
 * A Proxy handler may not return null for a primitive return type, so each primitive listed maps
 * to its zero. Object types get null.
 */
fun zeroOf(type: Class<*>): Any? = when (type) {
    java.lang.Boolean.TYPE -> false
    Integer.TYPE -> 0
    java.lang.Long.TYPE -> 0L
    java.lang.Float.TYPE -> 0f
    java.lang.Double.TYPE -> 0.0
    else -> null
}

/**
 * A store answer for one subscription, in the JSON form the billing library reads.
 */
fun skuDetails(subscription: Subscription, price: String, priceMicros: Long) = SkuDetails(
    JSONObject()
        .put("productId", subscription.sku)
        .put("type", "subs")
        .put("price", price)
        .put("price_amount_micros", priceMicros)
        .put("price_currency_code", "USD")
        .toString()
)
