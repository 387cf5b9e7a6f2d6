/*
 * A bottom sheet asking active users to get in touch, either by email or through a Telegram chat,
 * with a choice to stop showing it. The view binding lives only between onCreateView and
 * onDestroyView. Button taps and cancel go to the Moxy presenter, which calls back writeEmail,
 * openTelegram or hide. Which contact button appears depends on a flag passed in through
 * newInstance.
 */
package com.pritetia.photoeditor.exportscreen.activeusers

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.databinding.DialogActiveUserBinding
import com.pritetia.photoeditor.utils.Plan
import com.pritetia.photoeditor.utils.getConfigDescription
import com.pritetia.photoeditor.utils.hideActiveUsersBottomSheet

import com.pritetia.coreutils.sendEmail

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import moxy.MvpBottomSheetDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ActiveUsersBottomSheet: MvpBottomSheetDialogFragment(), IActiveUsersView {

	companion object {

		const val ACTIVE_USERS_ANIMATION_DELAY = 100L
		private const val EXTRA_IS_RU_LOCAL = "extra_is_ru_local"

		/**
		 * The flag is kept in the fragment arguments so it survives recreation of the fragment by
		 * the system.
		 */
		fun newInstance(isRussian: Boolean) = ActiveUsersBottomSheet().apply {
			arguments = Bundle().apply { putBoolean(EXTRA_IS_RU_LOCAL, isRussian) }
		}
	}

	/**
	 * requireArguments throws if the fragment was built without newInstance.
	 */
	private val isRuLocal get() = requireArguments().getBoolean(EXTRA_IS_RU_LOCAL)

	@InjectPresenter
	lateinit var presenter: ActiveUsersBottomSheetPresenter
	private var _binding: DialogActiveUserBinding? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = DialogActiveUserBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.activeUsersDialogBanner.setImageResource(R.drawable.img_active_users)
		// This coroutine is bound to the view lifecycle, so it is cancelled with the view and the
		// delayed playAnimation never touches a cleared binding.
		viewLifecycleOwner.lifecycleScope.launch {
			delay(ACTIVE_USERS_ANIMATION_DELAY)
			binding.activeUsersDialogBanner.playAnimation()
		}
		(if (isRuLocal) binding.btnWriteMail else binding.btnOpenTelegram).visibility = View.GONE
		binding.btnWriteMail.setOnClickListener {
			presenter.onWriteClicked()
		}
		binding.btnOpenTelegram.setOnClickListener {
			presenter.onOpenTelegramClicked()
		}
		binding.btnDontShowAgain.setOnClickListener {
			presenter.onDontShowClicked()
		}
	}

	/**
	 * Reading this before onCreateView or after onDestroyView throws.
	 */
	private val binding: DialogActiveUserBinding
		get() = _binding ?: throw IllegalArgumentException("Required value was null.")

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	/**
	 * Cancelling by back press or an outside tap is reported separately, and the presenter does
	 * not mute the dialog in this case.
	 */
	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		presenter.onCancelled()
	}

	override fun writeEmail() {
		sendEmail(
			requireContext(),
			getString(R.string.picverse_email),
			getString(R.string.feedback_email_subject),
			getString(R.string.feedback_email_template) + "\n" +
					getConfigDescription(Plan.FREE)
		)
	}

	override fun openTelegram(telegramChatUrl: String) {
		val context = requireContext()
		val intent = Intent(Intent.ACTION_VIEW)
		intent.data = Uri.parse(telegramChatUrl)
		// If no installed app can open the URL, nothing happens.
		if (intent.resolveActivity(context.packageManager) != null) {
			context.startActivity(intent)
		}
	}

	override fun hide() {
		// The sheet is closed through an activity helper rather than by dismissing the fragment
		// itself.
		requireActivity().hideActiveUsersBottomSheet()
	}

	/**
	 * The presenters binder calls this so Moxy creates the presenter with the app's config and
	 * user info manager.
	 */
	@ProvidePresenter
	fun providePresenter(): ActiveUsersBottomSheetPresenter {
		return ActiveUsersBottomSheetPresenter(
			App.instance.appComponent.appConfig,
			App.instance.appComponent.userInfoManager
		)
	}
}
