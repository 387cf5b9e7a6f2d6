/*
 * Handles the settings screen's clicks: most handlers log an analytics event and then ask the
 * attached view to act, passing planManager's current plan where the view needs it. While the
 * screen is resumed, it subscribes to planManager.onPlanObtained and sets the buy-premium mode and
 * the ads from whether the plan is free. The subscription lives in compositeDisposable, which is
 * disposed on pause and replaced on the next resume. The annotated lifecycle methods run only
 * while the presenter observes a lifecycle; on start, non-prod builds show the debug panel button.
 */
package com.pritetia.photoeditor.settingsscreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.pritetia.coreutils.keep
import com.pritetia.mvpbase.BasePresenter
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.settingsscreen.di.SettingsScope
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IAdLoader
import com.pritetia.photoeditor.utils.IPlanManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Presenter for [AppSettingsFragmentContract.View]
 */
@SettingsScope
class AppSettingsPresenter @Inject constructor(
  private val planManager: IPlanManager,
  private val adLoader: IAdLoader
) : BasePresenter<AppSettingsFragmentContract.View>(), AppSettingsFragmentContract.Presenter {

  /**
   * This is a var because a disposed CompositeDisposable cannot be reused, so onResume swaps in a
   * new one after onPause has disposed the old one.
   */
  private var compositeDisposable = CompositeDisposable()

  override fun onBuyPremiumClicked() {
    view!!.openPaywall()
  }

  override fun onReportProblemClicked() {
    AnalyticUtil.onReportProblemClicked()
    view!!.sendReportProblem(planManager.plan)
  }

  override fun onRateApplicationClicked() {
    AnalyticUtil.onRateApplicationClicked()
    view!!.rateApp()
  }

  override fun onRequestFeatureClicked() {
    AnalyticUtil.onRequestFeatureClicked()
    view!!.sendFeatureRequest(planManager.plan)
  }

  override fun onRecommendToFriendClicked() {
    AnalyticUtil.onRecommendToFriendClicked()
    view!!.shareApp()
  }

  override fun onPrivacyPolicyClicked() {
    AnalyticUtil.onPrivacyPolicyClicked()
    view!!.showPrivacyPolicy()
  }

  override fun onLicenseAgreementClicked() {
    AnalyticUtil.onLicenseAgreemantClicked()
    view!!.showLicenseAgreement()
  }

  override fun onTermsOfServiceClicked() {
    AnalyticUtil.onTermsOfServiceClicked()
    view!!.showTermsOfService()
  }

  override fun onDebugPanelButtonClicked() {
    view?.openDebugPanel()
  }

  /**
   * Only hide = true has any effect: it logs the event and opens the paywall with true. With
   * false, nothing happens.
   */
  override fun hideAds(hide: Boolean) {
    if (hide) {
      AnalyticUtil.onTurnOffAdClicked()
      view!!.openPaywall(true)
    }
  }

  override fun onCancelSubscriptionClicked() {
    AnalyticUtil.onCancelSubscriptionInfo()
    view?.showCancelSubscriptionInfo()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  private fun onResume() {
    // This is needed after onPause, because RxJava disposes anything added to a disposed
    // container, which would cancel the new subscription at once.
    if (compositeDisposable.isDisposed) {
      compositeDisposable = CompositeDisposable()
    }
    planManager.onPlanObtained()
      .subscribe(
        { plan ->
          view?.setBuyPremiumMode(plan.isFree)
          // Each emitted plan reapplies both settings; for example, a free plan passes true to
          // both setBuyPremiumMode and showAd.
          view?.showAd(plan.isFree, adLoader)
        },
        Throwable::printStackTrace
      ).keep(compositeDisposable)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  private fun onPause() {
    // This stops plan updates while the screen is paused.
    compositeDisposable.dispose()
  }

  override fun onBackPressed() {
    view!!.exit()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  private fun checkBuildType() {
    if (!App.isProd()) {
      view?.showDebugPanelButton()
    }
  }

}
