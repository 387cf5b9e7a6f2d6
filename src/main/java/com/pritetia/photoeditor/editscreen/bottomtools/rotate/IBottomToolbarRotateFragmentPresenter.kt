/*
 * Click callbacks for the rotate tool, one for each rotate or flip button.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.rotate

interface IBottomToolbarRotateFragmentPresenter {

    fun onRotateLeftClicked()

    fun onRotateRightClicked()

    fun onFlipHorizontalClicked()

    fun onFlipVerticalClicked()

}
