/*
 * Two kinds of saving failure: memory and common.
 */
package com.pritetia.photoeditor.exportscreen

enum class SavingErrorType {
    MEMORY,
    COMMON
}
