/*
 * Exposes the edit screen's stream of actions, which the presenter filters for the rewarded
 * action.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects

import com.pritetia.photoeditor.editscreen.EditScreenAction

import io.reactivex.Observable

interface IBaseBottomToolbarInteractor {
    val actionObservable: Observable<EditScreenAction>
}
