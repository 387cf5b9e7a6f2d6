package com.pritetia.coreutils

interface InsetProvider {

    /**
     * Top inset in pixels, as supplied by the implementer.
     */
    val insetTop: Int
}
