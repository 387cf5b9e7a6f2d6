/*
 * Presents the bottom main toolbar of the edit screen. On start it plays a first-run animation
 * once and subscribes to edit-screen actions and the plan stream. It then syncs and checks tool
 * changes through the delegate and badges tool groups that have newer versions. Selecting a tool
 * may show onboarding, records the tool's version as last used, forwards to the delegate and logs
 * analytics. Members not overridden here come from the injected delegate, whose action stream and
 * changes checker this class reads. Subscriptions live in a disposable that is recreated on each
 * start and disposed on stop.
 */
package com.pritetia.photoeditor.editscreen.bottomtools

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.pritetia.coreutils.keep
import com.pritetia.mvpbase.BasePresenter
import com.pritetia.photoeditor.editscreen.EditScreenAction
import com.pritetia.photoeditor.editscreen.di.ImageEditorScope
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.IPreferencesManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@ImageEditorScope
class BottomMainToolbarFragmentPresenter @Inject constructor(
    private val presenterDelegate: IBottomMainToolbarFragmentPresenter,
    private val preferencesManager: IPreferencesManager,
    private val planManager: IPlanManager
) : BasePresenter<BottomMainToolbarFragmentContract.View>(),
    BottomMainToolbarFragmentContract.Presenter,
    IBottomMainToolbarFragmentPresenter by presenterDelegate {

    /**
     * Created in onStart and disposed in onStop; because it is lateinit, an onStop before any
     * onStart would throw.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    override fun checkFeaturesVersions() {
        ToolGroup.values().forEach {
            val needToShowBadge = needToShowBadge(
                preferencesManager.firstUsedAppVersion,
                "1.16",
                preferencesManager.getLastUsedToolVersion(it),
                it
            )
            // Uses view!!, so it assumes a view is attached whenever it runs.
            if (needToShowBadge) view!!.showToolGroupBadge(it)
        }
    }

    override fun onToolSelected(tool: ToolGroup) {
        // Evaluated before the last used version is saved below; reversing the order would compare
        // against the just-saved version and always yield false.
        val needToShowOnboarding = needToShowBadge(
            preferencesManager.firstUsedAppVersion,
            "1.16",
            preferencesManager.getLastUsedToolVersion(tool),
            tool
        ) && tool.hasOnboarding

        if (needToShowOnboarding) view?.showOnboardingDialog(tool)

        // After this, tool.version > lastUsedToolVersion fails for this tool, so later badge and
        // onboarding checks return false for it.
        preferencesManager.setLastUsedToolVersion(tool, tool.version)

        presenterDelegate.onToolSelected(tool)

        AnalyticUtil.onToolStarted(tool, needToShowOnboarding)
    }

    private fun handleAction(action: EditScreenAction) {
        // Actions that arrive while no view is attached are dropped.
        if (!isViewAttached) return
        when (action) {
            EditScreenAction.TOOL_GROUP_CHANGED_SYNC ->
                ToolGroup.values().forEach {
                    view?.setToolGroupChanged(
                        it,
                        toolsChangesChecker.isToolApplied(it)
                    )
                }
            else -> {}
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        AnalyticUtil.onBottomMainToolbarOpened()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        if (!preferencesManager.isMainToolsOpened) {
            view?.showStartAnimation()
            preferencesManager.isMainToolsOpened = true
        }

        // A fresh instance on each start, because a disposed CompositeDisposable immediately
        // disposes anything added to it.
        compositeDisposable = CompositeDisposable()

        actionObservable.subscribe(
            { handleAction(it) },
            { it.printStackTrace() }
        ).keep(compositeDisposable)

        syncToolsChanges()
        checkToolsChanges()
        checkFeaturesVersions()

        planManager.onPlanObtained().subscribe(
            { view?.setPaywallButtonVisibility(it.isFree) },
            { it.printStackTrace() }
        ).keep(compositeDisposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        compositeDisposable.dispose()
    }

    /**
     * Example: FILTERS has version 5, so with a last used version of 3 and a first used app
     * version of "1.10" all three conditions hold and a badge is shown; a tool at VERSION_1 never
     * passes the first condition.
     */
    private fun needToShowBadge(
        firstUsedAppVersion: String,
        actualAppVersion: String,
        lastUsedToolVersion: Int,
        tool: ToolGroup
    ): Boolean =
        tool.version > VERSION_1 &&
            tool.version > lastUsedToolVersion &&
            actualAppVersion != firstUsedAppVersion
}
