/*
 * Shows the feedback bottom sheet with like and dislike buttons and turns their clicks into
 * presenter calls. It carries out the presenter's view commands by delegating to extension
 * functions on the hosting activity. Moxy injects the presenter built by providePresenter, which
 * takes the plan and the user info manager from the application component. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.pritetia.photoeditor.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.databinding.DialogFeedbackBinding
import com.pritetia.photoeditor.utils.Plan
import com.pritetia.photoeditor.utils.hideFeedbackBottomSheet
import com.pritetia.photoeditor.utils.openInAppReviewDialog
import com.pritetia.photoeditor.utils.sendReportProblemToPicverseTeam
import moxy.MvpBottomSheetDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class FeedbackBottomSheet : MvpBottomSheetDialogFragment(), IRequestFeedbackView {
    private var _binding: DialogFeedbackBinding? = null
    /**
     * Throws if read outside that window, such as after onDestroyView, instead of acting on a
     * stale view.
     */
    private val binding get() = requireNotNull(_binding)

    companion object {

        fun newInstance() =
            FeedbackBottomSheet()
    }

    @InjectPresenter
    lateinit var presenter: FeedbackBottomSheetPresenter

    /**
     * The plan is read when the presenter is created, so the presenter holds that value rather
     * than a live one.
     */
    @ProvidePresenter
    fun providePresenter() = FeedbackBottomSheetPresenter(
        plan = App.instance.appComponent.planManager.plan,
        userInfoManager = App.instance.appComponent.userInfoManager
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // object lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnLike.setOnClickListener {
            presenter.onLikeClicked()
        }

        binding.btnDislike.setOnClickListener {
            presenter.onDislikeClicked()
        }
    }

    override fun openInAppReviewDialog() {
        this.requireActivity().openInAppReviewDialog()
    }

    override fun sendReportEmail(plan: Plan) {
        this.requireActivity().sendReportProblemToPicverseTeam(plan)
    }

    override fun hideFeedbackBottomSheet() {
        this.requireActivity().hideFeedbackBottomSheet()
    }
}
