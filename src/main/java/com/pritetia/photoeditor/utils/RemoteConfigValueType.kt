/*
 * Lets a value parse another of its kind from a config string, or return null.
 */
package com.pritetia.photoeditor.utils

interface RemoteConfigValueType {
    fun fromId(id: String): RemoteConfigValueType?
}
