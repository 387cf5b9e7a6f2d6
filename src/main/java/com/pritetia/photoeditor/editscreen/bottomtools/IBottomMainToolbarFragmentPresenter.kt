/*
 * Contract for the delegate the toolbar presenter forwards to: an action stream, a changes
 * checker, change checks, tool selection and paywall clicks.
 */
package com.pritetia.photoeditor.editscreen.bottomtools

import com.pritetia.photoeditor.editscreen.EditScreenAction
import io.reactivex.Observable

interface IBottomMainToolbarFragmentPresenter {

    val actionObservable: Observable<EditScreenAction>
    val toolsChangesChecker: ImageToolsChangesChecker

    fun checkToolsChanges()
    fun syncToolsChanges()

    fun onToolSelected(tool: ToolGroup)
    fun onPaywallButtonClicked()
}
