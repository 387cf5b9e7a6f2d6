/*
 * Returns this as Pair<A, B> when both elements match, otherwise null.
 */
package com.pritetia.coreutils

@Suppress("UNCHECKED_CAST")
inline fun <reified A, reified B> Any.asPairOf(): Pair<A, B>? =
        takeIf { it is Pair<*, *> && it.first is A && it.second is B }
                as? Pair<A, B>
