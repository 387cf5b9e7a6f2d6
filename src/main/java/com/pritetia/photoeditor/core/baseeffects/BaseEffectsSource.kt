package com.pritetia.photoeditor.core.baseeffects

import android.accounts.NetworkErrorException
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.storage.FirebaseStorage
import com.pritetia.coreutils.isOnline
import com.pritetia.coreutils.loadBitmapFromAsset
import com.pritetia.coreutils.readTextFromAssets
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Абстрактная имплементация [IEffectsSource], предоставляющая в иерархию наследников
 * неанстрактную реализацию [loadEffectTextureBitmapAsync], [getEffectTextureBitmap].
 *
 * @param context Контекст.
 * @param rootDirectory Путь до директории с эффектами в ассетах.
 * @param effectsJsonFilePath Имя файла, описывающего эффекты, который лежит в папке [rootDirectory].
 */
abstract class BaseEffectsSource(
    private val context: Context,
    private val rootDirectory: String,
    effectsJsonFilePath: String
) : IEffectsSource {

    companion object {
        // Платформа, на которой запущено приложение.
        private const val PLATFORM = "android"
        // Формат имени временного файла текстуры, загружаемой с FirebaseStorage.
        private const val TEMP_FILE_FORMAT = "yyyyMMdd_HHmmssSSS"

        val noEffect: NoEffectInfo = NoEffectInfo()
    }

    private val firebaseStorage = FirebaseStorage.getInstance()
    private val effectGroupsList: EffectGroupsList
    final override val effects: List<EffectInfo>

    init {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        val effectsJsonString = readTextFromAssets(context, "$rootDirectory/$effectsJsonFilePath")
        // A JSON file that parses to null throws here, during construction.
        effectGroupsList = moshi.adapter(EffectGroupsList::class.java).fromJson(effectsJsonString)!!
        // Groups are flattened in file order, so effects keeps each group's effects together in
        // the order they appear in the JSON.
        effects = effectGroupsList.effectGroups.flatMapTo(ArrayList(), { it.effects })
    }

    /**
     * Throws NoSuchElementException when the group has no effect at that position.
     */
    override fun getEffectByGroupIdAndPosition(groupId: String, position: Int): EffectInfo =
        effects.first { it.groupId == groupId && it.posInGroup == position }

    /**
     * Загрузить текстуру эффекта асинхронно.
     *
     * @param effectInfo Эффект, текстуру которого нужно загрузить.
     * @param stateListener Обработчик состояний процесса загрузки.
     */
    override fun loadEffectTextureBitmapAsync(
        effectInfo: EffectInfo,
        stateListener: EffectStateListener
    ) {
        // Local effects and textures already in filesDir report success at once with false, so no
        // download is attempted and no temp file is written.
        if (effectInfo.isLocal || effectInfo.isCached(context, rootDirectory)) {
            stateListener.onSuccess(false)
            return
        }
        // This path must match the one built in getEffectTextureBitmap and EffectInfo.isCached, or
        // a downloaded texture will never be found. The same relative path is also the Firebase
        // Storage location of the texture.
        val locationTextureFile = "$rootDirectory/${effectInfo.version}/$PLATFORM/${effectInfo.groupId}"
        val locationDirectory = File("${context.filesDir}/${locationTextureFile}")
        if (!locationDirectory.exists()) {
            locationDirectory.mkdirs()
        }
        val textureFileName = "${effectInfo.fileName}.${effectInfo.fileType}"
        val destinationFile = File(locationDirectory, textureFileName)
        if (context.isOnline()) {
            loadFromFirebaseStorage(locationTextureFile, textureFileName, destinationFile, stateListener)
        } else {
            stateListener.onFailure(
                NetworkErrorException("Нет подключения к сети."),
                false
            )
        }
    }

    /**
     * Получить bitmap текстуры эффекта.
     *
     * @param effectInfo Эффект, текстуру которого нужно получить.
     * @return Bitmap текстуры эффекта.
     */
    override fun getEffectTextureBitmap(effectInfo: EffectInfo): Bitmap {
        return if (effectInfo.isLocal) {
            val assetsLocation = "$rootDirectory/textures/${effectInfo.fileName}.${effectInfo.fileType}"
            loadBitmapFromAsset(context, assetsLocation)
        } else {
            // Unlike the download path, a missing directory throws here instead of being created.
            // A missing file inside an existing directory makes decodeFile return null.
            val locationTextureFile = "$rootDirectory/${effectInfo.version}/${PLATFORM}/${effectInfo.groupId}"
            val locationDirectory = File("${context.filesDir}/${locationTextureFile}")
            if (!locationDirectory.exists()) {
                throw IllegalArgumentException(
                    "Путь до файла текстуры ${locationTextureFile} не найден."
                )
            }
            val textureFileName = "${effectInfo.fileName}.${effectInfo.fileType}"
            val destinationFile = File(locationDirectory, textureFileName)
            BitmapFactory.decodeFile(destinationFile.path)
        }
    }

    /**
     * Загрузить эффект с FirebaseStorage.
     *
     * @param location Путь до файла эфекта в хранилище.
     * @param fileName Название файла скачиваемого эффекта.
     * @param destinationFile Файл, куда нужно сохранить эффект.
     * @param stateListener Обработчик состояний процесса загрузки.
     */
    private fun loadFromFirebaseStorage(
        location: String,
        fileName: String,
        destinationFile: File,
        stateListener: EffectStateListener
    ) {
        // onStartLoading is only reached when a network download actually begins; the cached and
        // offline paths skip it.
        stateListener.onStartLoading()

        // The temp file name is a timestamp down to milliseconds, so two downloads started in the
        // same millisecond would share one temp file.
        val currentDateForTempFile = SimpleDateFormat(TEMP_FILE_FORMAT, Locale.ROOT).format(Date())
        val tempFile = File("${context.cacheDir}/$currentDateForTempFile")

        firebaseStorage
            .getReference("$location/$fileName")
            .getFile(tempFile)
            .addOnFailureListener { exception ->
                stateListener.onFailure(exception, true)
            }
            .addOnSuccessListener {
                // Downloading to cacheDir first and then renaming keeps a partial download from
                // appearing at the destination, where isCached would count it as present. The
                // renameTo result is not checked, so onSuccess(true) fires even if the move
                // failed.
                tempFile.renameTo(destinationFile)
                stateListener.onSuccess(true)
            }
    }
}
