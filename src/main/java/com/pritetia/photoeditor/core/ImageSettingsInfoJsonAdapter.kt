/*
 * Converts ImageSettingsInfo to and from a flat JSON object of eighteen properties, handing each
 * value to an adapter looked up once from the supplied Moshi instance. Reading matches each
 * incoming key against a prepared options table and parks the value in a local nullable slot. It
 * builds the object only after the closing brace, so key order in the input does not matter.
 * Writing emits every property in one fixed order through the same adapters, so toJson output is
 * accepted by fromJson.
 */
package com.pritetia.photoeditor.core

import android.graphics.RectF
import com.pritetia.coreutils.Size
import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.filters.FilterInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ImageSettingsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ImageSettingsInfo>() {
  /**
   * selectName returns the position of a key in this list, and fromJson's when branches depend on
   * it: index 0 means isCropped and 17 means sharpness. Reordering, inserting or removing a name
   * shifts every later index and sends values into the wrong slots unless the branches change to
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isCropped", "cropRect",
      "originalSize", "isFlipVertical", "isFlipHorizontal", "filter", "blurParams", "textureEffect",
      "overlayEffect", "rotate", "ratio", "brightness", "contrast", "saturation", "temperature",
      "fillLight", "grain", "sharpness")

  /**
   * Reused for isCropped, isFlipVertical and isFlipHorizontal, since the adapter depends only on
   * the type; the name passed here labels this lookup, not the property it later serves.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isCropped")

  private val rectFAdapter: JsonAdapter<RectF> = moshi.adapter(RectF::class.java, emptySet(),
      "cropRect")

  private val sizeAdapter: JsonAdapter<Size> = moshi.adapter(Size::class.java, emptySet(),
      "originalSize")

  private val filterInfoAdapter: JsonAdapter<FilterInfo> = moshi.adapter(FilterInfo::class.java,
      emptySet(), "filter")

  private val blurParamsAdapter: JsonAdapter<BlurParams> = moshi.adapter(BlurParams::class.java,
      emptySet(), "blurParams")

  /**
   * Shared by textureEffect and overlayEffect, which both hold EffectInfo.
   */
  private val effectInfoAdapter: JsonAdapter<EffectInfo> = moshi.adapter(EffectInfo::class.java,
      emptySet(), "textureEffect")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rotate")

  /**
   * One adapter serves eight properties: ratio plus the seven tone and detail adjustments from
   * brightness through sharpness.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "ratio")

  /**
   * The capacity of 39 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 17 for "ImageSettingsInfo" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ImageSettingsInfo").append(')')
  }

  /**
   * Requires the reader to sit on a JSON object and consumes it entirely, including any keys it
   * does not know.
   */
  public override fun fromJson(reader: JsonReader): ImageSettingsInfo {
      // Each local stays null until its key is read, so after the loop null means only "never
      // present", because explicit JSON nulls are rejected inside the loop.
      var isCropped: Boolean? = null
      var cropRect: RectF? = null
      var originalSize: Size? = null
      var isFlipVertical: Boolean? = null
      var isFlipHorizontal: Boolean? = null
      var filter: FilterInfo? = null
      var blurParams: BlurParams? = null
      var textureEffect: EffectInfo? = null
      var overlayEffect: EffectInfo? = null
      var rotate: Int? = null
      var ratio: Float? = null
      var brightness: Float? = null
      var contrast: Float? = null
      var saturation: Float? = null
      var temperature: Float? = null
      var fillLight: Float? = null
      var grain: Float? = null
      var sharpness: Float? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // An explicit null value fails here with unexpectedNull, a different error from the
              // missingProperty raised for an absent key. A key repeated in the input is read
              // again, and the later value replaces the earlier one.
              0 -> isCropped = booleanAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("isCropped", "isCropped", reader)
              1 -> cropRect = rectFAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("cropRect", "cropRect", reader)
              2 -> originalSize = sizeAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("originalSize", "originalSize", reader)
              3 -> isFlipVertical = booleanAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("isFlipVertical", "isFlipVertical", reader)
              4 -> isFlipHorizontal = booleanAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("isFlipHorizontal", "isFlipHorizontal", reader)
              5 -> filter = filterInfoAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("filter", "filter", reader)
              6 -> blurParams = blurParamsAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("blurParams", "blurParams", reader)
              7 -> textureEffect = effectInfoAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("textureEffect", "textureEffect", reader)
              8 -> overlayEffect = effectInfoAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("overlayEffect", "overlayEffect", reader)
              9 -> rotate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rotate",
                  "rotate", reader)
              10 -> ratio = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratio",
                  "ratio", reader)
              11 -> brightness = floatAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("brightness", "brightness", reader)
              12 -> contrast = floatAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("contrast", "contrast", reader)
              13 -> saturation = floatAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("saturation", "saturation", reader)
              14 -> temperature = floatAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("temperature", "temperature", reader)
              15 -> fillLight = floatAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("fillLight", "fillLight", reader)
              16 -> grain = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grain",
                  "grain", reader)
              17 -> sharpness = floatAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("sharpness", "sharpness", reader)
              -1 -> {
                  // Unknown keys are tolerated rather than rejected, but both the name and its
                  // whole value, nested objects and arrays included, must be consumed to leave the
                  // reader on the next key.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      // Closes the object before validation, so a missing-property error is raised only after the
      // whole input object has been read.
      reader.endObject()
      // Absent keys are checked in constructor argument order, so when several are missing, the
      // error names the first of them in this list, for example isCropped before rotate.
      return ImageSettingsInfo(
          isCropped = isCropped ?: throw Util.missingProperty("isCropped", "isCropped", reader),
          cropRect = cropRect ?: throw Util.missingProperty("cropRect", "cropRect", reader),
          originalSize = originalSize ?: throw Util.missingProperty("originalSize",
              "originalSize", reader),
          isFlipVertical = isFlipVertical ?: throw Util.missingProperty("isFlipVertical",
              "isFlipVertical", reader),
          isFlipHorizontal = isFlipHorizontal ?: throw Util.missingProperty("isFlipHorizontal",
              "isFlipHorizontal", reader),
          filter = filter ?: throw Util.missingProperty("filter", "filter", reader),
          blurParams = blurParams ?: throw Util.missingProperty("blurParams", "blurParams",
              reader),
          textureEffect = textureEffect ?: throw Util.missingProperty("textureEffect",
              "textureEffect", reader),
          overlayEffect = overlayEffect ?: throw Util.missingProperty("overlayEffect",
              "overlayEffect", reader),
          rotate = rotate ?: throw Util.missingProperty("rotate", "rotate", reader),
          ratio = ratio ?: throw Util.missingProperty("ratio", "ratio", reader),
          brightness = brightness ?: throw Util.missingProperty("brightness", "brightness",
              reader),
          contrast = contrast ?: throw Util.missingProperty("contrast", "contrast", reader),
          saturation = saturation ?: throw Util.missingProperty("saturation", "saturation",
              reader),
          temperature = temperature ?: throw Util.missingProperty("temperature", "temperature",
              reader),
          fillLight = fillLight ?: throw Util.missingProperty("fillLight", "fillLight", reader),
          grain = grain ?: throw Util.missingProperty("grain", "grain", reader),
          sharpness = sharpness ?: throw Util.missingProperty("sharpness", "sharpness", reader)
      )
  }

  /**
   * Only non-null values are accepted; nullable positions need this adapter wrapped with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value: ImageSettingsInfo?) {
      if (value == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Writes all eighteen keys in the same order as the options table, with no omissions for
      // default or zero values; a new ImageSettingsInfo property needs a matching name here, in
      // options, and in fromJson.
      writer.beginObject()
      writer.name("isCropped")
      booleanAdapter.toJson(writer, value.isCropped)
      writer.name("cropRect")
      rectFAdapter.toJson(writer, value.cropRect)
      writer.name("originalSize")
      sizeAdapter.toJson(writer, value.originalSize)
      writer.name("isFlipVertical")
      booleanAdapter.toJson(writer, value.isFlipVertical)
      writer.name("isFlipHorizontal")
      booleanAdapter.toJson(writer, value.isFlipHorizontal)
      writer.name("filter")
      filterInfoAdapter.toJson(writer, value.filter)
      writer.name("blurParams")
      blurParamsAdapter.toJson(writer, value.blurParams)
      writer.name("textureEffect")
      // textureEffect and overlayEffect go through the same EffectInfo adapter, as when reading.
      effectInfoAdapter.toJson(writer, value.textureEffect)
      writer.name("overlayEffect")
      effectInfoAdapter.toJson(writer, value.overlayEffect)
      writer.name("rotate")
      intAdapter.toJson(writer, value.rotate)
      writer.name("ratio")
      floatAdapter.toJson(writer, value.ratio)
      writer.name("brightness")
      floatAdapter.toJson(writer, value.brightness)
      writer.name("contrast")
      floatAdapter.toJson(writer, value.contrast)
      writer.name("saturation")
      floatAdapter.toJson(writer, value.saturation)
      writer.name("temperature")
      floatAdapter.toJson(writer, value.temperature)
      writer.name("fillLight")
      floatAdapter.toJson(writer, value.fillLight)
      writer.name("grain")
      floatAdapter.toJson(writer, value.grain)
      writer.name("sharpness")
      floatAdapter.toJson(writer, value.sharpness)
      // Closes the object that beginObject opened; the writer stays open for the caller.
      writer.endObject()
  }
}
