/*
 * Lists the one-off events the edit screen emits through IEditScreenInteractor.actionObservable:
 * exit, save results, locked or rewarded filter, texture and overlay content, tool-group changes,
 * paywall and watermark events.
 */
package com.pritetia.photoeditor.editscreen

enum class EditScreenAction {
    EXIT_WITH_CONFIRMATION,
    EXIT,
    SAVING_SUCCESS_WITH_ACTIVE_USER_DIALOG,
    SAVING_SUCCESS,
    SAVING_ERROR,
    APPLY_LOCKED_FILTER,
    APPLY_LOCKED_TEXTURE,
    APPLY_LOCKED_OVERLAY,
    FILTER_LOCKED,
    TEXTURE_LOCKED,
    OVERLAY_LOCKED,
    ADJUSTMENT_STATE_CHANGED,
    TOOL_GROUP_CHANGED_SYNC,
    OPEN_PAYWALL_FROM_MAIN_BOTTOM_TOOLS,
    UPDATE_WATERMARK_VISIBILITY,
    WATERMARK_REWARDED,
    CURRENT_FILTER_REWARDED,
    CURRENT_TEXTURE_REWARDED,
    CURRENT_OVERLAY_REWARDED
}
