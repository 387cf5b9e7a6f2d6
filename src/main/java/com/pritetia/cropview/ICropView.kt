package com.pritetia.cropview

import android.graphics.RectF

/**
 * Controls a crop frame drawn over content. A fixed aspect ratio applies only while fixing is on.
 * show() with a non-positive ratio turns fixing off, while setAspectRatio rejects such values.
 */
interface ICropView {

    /**
     * Показать CropFrameView.
     *
     * @param widthHeightRatio 0 или отрицательное число установит произвольное соотношение,
     * все остальное гарантирует, что соотношение кадра будет оставаться фиксированным при изменении размеров.
     */
    fun show(widthHeightRatio: Float = -1F)

    /**
     * Скрыть CropFrameView.
     */
    fun hide()

    /**
     * Задать фиксированное соотношение сторон или убрать его.
     *
     * @param fixAspectRatio флаг фиксации соотношения сторон.
     */
    fun setFixedAspectRatio(fixAspectRatio: Boolean)

    /**
     * Установить соотношение сторон.
     *
     * @param widthHeightRatio новое соотношение сторон (ширина / высота).
     *
     * @throws IllegalArgumentException, если [widthHeightRatio] <= 0.
     */
    fun setAspectRatio(widthHeightRatio: Float)

    /**
     * Возвращает положение рамки обрезки относительно области вида.
     *
     * @return нормализованный [RectF] со значениями от 0 до 1, определяющими положение
     * рамки относительно области вида без учёта отступов.
     */
    fun getCropRect(): RectF

    /**
     * Устанавливает слушатель событий CropFrameView.
     */
    fun setEventListener(listener: ICropFrameEventListener)

}
