package com.pritetia.coreutils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import java.io.IOException
import java.io.InputStream
import kotlin.math.max
import kotlin.math.min

const val LEN_UNDEFINED: Int = -1


@Throws(IOException::class)
fun getImageOrientation(imageInputStream: InputStream) : Int {

    val ei = ExifInterface(imageInputStream)
    return getImageOrientation(ei)
}

fun getImageOrientation(exif: ExifInterface) : Int {
    // Any value other than the three rotations, including flipped and missing tags, maps to 0
    // degrees.
    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

    return when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
}

/**
 *
 * This function sets the orientation of the Bitmap in the image file
 *
 * @param imageUri The path to the image
 * @param angle The angle between the original and a new Bitmap orientation
 */
fun setImageOrientation(imageUri: String, angle: Int) {

    val ei = android.media.ExifInterface(imageUri)

    // Other angles return before saving, leaving the file's tag unchanged.
    val orientation: Int = when (angle) {
        90 -> ExifInterface.ORIENTATION_ROTATE_90
        180 -> ExifInterface.ORIENTATION_ROTATE_180
        270 -> ExifInterface.ORIENTATION_ROTATE_270
        else -> return
    }

    ei.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
    ei.saveAttributes()
}


fun getBitmapSize(imageInputStream: InputStream, options: BitmapFactory.Options) : Size {
    // Decodes bounds only; the stream is consumed, so decoding pixels needs a fresh stream.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeStream(imageInputStream, null, options)

    return Size(options.outWidth, options.outHeight)
}

/**
 * Exactly one of minSide or maxSide must be positive; the other stays LEN_UNDEFINED.
 */
fun calcInSampleSize(imageInputStream: InputStream, options: BitmapFactory.Options, minSide: Int = LEN_UNDEFINED, maxSide: Int = LEN_UNDEFINED) : Int {

    options.inJustDecodeBounds = true
    BitmapFactory.decodeStream(imageInputStream, null, options)
    return calculateInSampleSize(options.outWidth, options.outHeight, minSide, maxSide)
}

fun decodeBitmapFromStream(imageInputStream: InputStream, options: BitmapFactory.Options) : Bitmap {
    // Reset because the same options object may have been used for a bounds-only pass.
    options.inJustDecodeBounds = false
    val bitmap = BitmapFactory.decodeStream(imageInputStream, null, options)
    return bitmap ?: throw ImageLoadingError()
}

@Throws(IOException::class)
fun loadBitmapFromAsset(context: Context, assetImagePath: String): Bitmap {
    context.assets.open(assetImagePath).use { stream ->
        return BitmapFactory.decodeStream(stream, null, BitmapFactory.Options())
                ?: throw ImageLoadingError("Не удалось загрузить изображение из assets: $assetImagePath")
    }
}

private fun calculateInSampleSize(imageWidth: Int, imageHeight: Int, minSide: Int = LEN_UNDEFINED, maxSide: Int = LEN_UNDEFINED): Int {

    // With both sides undefined there is no target size.
    require (minSide > 0 || maxSide > 0) { "Один из параметров minSide ($minSide), maxSide ($maxSide) должен быть больше 0." }
    require (!(minSide > 0 && maxSide > 0)) { "Один из параметров minSide ($minSide), maxSide ($maxSide) должен быть больше 0." }

    // minSide targets the shorter image side, maxSide the longer.
    val sizeData = if (minSide > 0) minSide to min(imageWidth, imageHeight) else maxSide to max(imageWidth, imageHeight)
    val requiredSide = sizeData.first
    val imageSide = sizeData.second

    if (imageSide <= requiredSide) {
        return 1
    }

    // Вычисляем наибольший inSampleSize, который является степенью 2 и оставляет изображение циратом +- больше запрашиваемого
    var inSampleSize = 1
    // Halving first keeps the result at or above the required side. Example: side 4000, required
    // 1000: 2000/1=2000, 2000/2=1000 both pass, 2000/4=500 stops, giving 4, so 4000/4=1000.
    val halfSide: Int = imageSide / 2

    // Only a power of two is produced.
    while (halfSide / inSampleSize >= requiredSide) {
        inSampleSize *= 2
    }

    return inSampleSize
}


/**
 * Сжимает bitmap до указанных аргументами размеров.
 * Либо должен быть передан [minSide] либо [maxSide]. Второй при этом должен иметь значение -1, иначе будет выброшено исключение
 *
 * @param bitmap входное изображение, которое необходимо сжать
 * @param minSide (опционально) размер минимальной стороны выходного изображения. Если изображение меньше, оно не будет увеличено.
 * @param maxSide (опционально) размер максимальной стороны выходного изображения. Если изображение меньше, оно не будет увеличено.
 * @param recycleBitmap  указывает нужно ли переиспользовать ([android.graphics.Bitmap.recycle]) исходное изображение [bitmap] при создании сжатого.
 * @return Возвращает сжатое изображение, с сторонами, размер которых не больше требуемых.
 * Если входное изображение меньше требуемых размеров, возвращается оригинальное изображение без изменений
 * */
fun resizeBitmap(bitmap: Bitmap, minSide: Int = LEN_UNDEFINED, maxSide: Int = LEN_UNDEFINED, recycleBitmap: Boolean = true): Bitmap {

    require (minSide > 0 || maxSide > 0) { "Один из параметров minSide ($minSide), maxSide ($maxSide) должен быть больше 0." }
    require (!(minSide > 0 && maxSide > 0)) { "Один из параметров minSide ($minSide), maxSide ($maxSide) должен быть больше 0." }

    val scaleFactor = if (minSide > 0) {
        val currSize = min(bitmap.width, bitmap.height)
        if (currSize <= minSide) {
            return bitmap
        } else {
            // Example: 3000x2000 with minSide 1000 gives factor 2.0 and output 1500x1000.
            currSize.toFloat() / minSide
        }
    } else {
        val currSize = max(bitmap.width, bitmap.height)
        if (currSize <= maxSide) {
            return bitmap
        } else {
            currSize.toFloat() / maxSide
        }
    }

    // Truncation may make a side one pixel smaller than the exact target.
    val res = Bitmap.createScaledBitmap(bitmap, (bitmap.width / scaleFactor).toInt(), (bitmap.height / scaleFactor).toInt(), true)

    // Skipped when the original was returned unscaled above, so callers must not assume the input
    // was recycled.
    if (recycleBitmap) {
        bitmap.recycle()
    }
    return res
}

/**
 * Загружает изображение из их ресурса с указанным идентификатором [imageResId] в [Bitmap]
 *
 * @return null, если изображение с идентификатором [imageResId] не найдено
 * */
fun loadBitmapFromResource(context: Context, @DrawableRes imageResId: Int): Bitmap? {
    val drawable = ContextCompat.getDrawable(context, imageResId)
    if (drawable == null) {     // ресурс не найден
        return null
    }

    if (drawable is BitmapDrawable) {   // ресурс - это bitmap
        // The drawable's own bitmap is returned, not a copy.
        return drawable.bitmap
    }

    // если это не bitmap-ресурс, преобразуем
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * Scales [bitmap] down so that its longer side is at most [maxSize]; the input is not recycled.
 */
fun downscaleBitmap(bitmap: Bitmap, maxSize: Int): Bitmap =
    resizeBitmap(bitmap, maxSide = maxSize, recycleBitmap = false)

/**
 * Draws this bitmap stretched to exactly [width] x [height] with [paint].
 */
fun Bitmap.resizeBitmapIgnoreRatio(width: Int, height: Int, paint: Paint? = null): Bitmap {
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(result).drawBitmap(this, null, Rect(0, 0, width, height), paint)
    return result
}
