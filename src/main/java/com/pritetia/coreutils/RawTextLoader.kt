/*
 * Reads a raw resource as text, one line at a time, and rebuilds it with a newline after every
 * line. On a read error it reports the exception and returns null.
 */
package com.pritetia.coreutils

import android.content.res.Resources

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class RawTextLoader(private val resources: Resources) : IRawTextLoader {

    override fun readRawText(resId: Int): String? {
        val stream = resources.openRawResource(resId)
        // use closes the stream both when the loop ends and when the catch returns early.
        stream.use { inputStream ->
            val streamReader = BufferedReader(InputStreamReader(inputStream))

            val text = StringBuilder()
            try {
                var line = streamReader.readLine()
                while (line != null) {
                    // readLine drops each line ending, and this puts back a plain newline, even
                    // after the last line: "a\r\nb" comes back as "a\nb\n".
                    text.append(line).append('\n')
                    line = streamReader.readLine()
                }

            } catch (e: IOException) {
                CrashlyticsUtil.sendException(e)
                return null
            }

            return text.toString()
        }

    }
}
