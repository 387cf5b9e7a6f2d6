/*
 * Shows a confirmation bottom sheet after feedback has been sent, and its single button asks the
 * hosting activity to hide it through an extension function. It has no presenter, and its view
 * binding exists only from onCreateView until onDestroyView, where it is cleared.
 */
package com.pritetia.photoeditor.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pritetia.photoeditor.databinding.DialogSuccessfulFeedbackSendingBinding
import com.pritetia.photoeditor.utils.hideSuccessfulFeedbackSendingBottomSheet

class SuccessfulFeedbackSendingBottomSheet : BottomSheetDialogFragment() {
    private var _binding: DialogSuccessfulFeedbackSendingBinding? = null
    /**
     * Throws rather than returning null if used after the view is destroyed.
     */
    private val binding get() = requireNotNull(_binding)

    companion object {
        fun newInstance() =
            SuccessfulFeedbackSendingBottomSheet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSuccessfulFeedbackSendingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnNice.setOnClickListener {
            // requireActivity throws if the sheet is no longer attached to an activity.
            requireActivity().hideSuccessfulFeedbackSendingBottomSheet()
        }
    }
}
