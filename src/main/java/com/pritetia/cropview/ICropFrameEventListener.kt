package com.pritetia.cropview

/**
 * Коллбеки для событий в области обрезки.
 * */
interface ICropFrameEventListener {

    /**
     * Вызвается после того, как контрол области обрезки был изменён в размере.
     * */
    fun onFrameResized()

    /**
     * Вызвается после того, как контрол области обрезки был смещен.
     * */
    fun onFrameMoved()

    /**
     * Called on a long press anywhere in the view.
     */
    fun onFrameLongPressed()
}
