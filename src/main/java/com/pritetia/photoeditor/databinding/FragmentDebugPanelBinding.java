/*
 * Wraps the inflated debug panel layout, exposing its toolbar, two RecyclerViews and a set of
 * TextViews through typed final fields; some of the TextViews act as buttons and some as labels.
 * Both inflate overloads end in bind, which looks up all twenty-two children by id in alphabetical
 * order of the id names and throws at the first one that is missing. On success the constructor
 * stores each view in its own field, and no field other than rootView refers to the root.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pritetia.mobile.picverse.R;

public final class FragmentDebugPanelBinding {
    /**
     * Root of the panel. bind casts the passed view to CoordinatorLayout only when it builds the
     * binding, so a root of another type throws ClassCastException after every lookup has already
     * passed.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final TextView activeUsersDialogButton;

    /**
     * Two of the child fields are RecyclerViews and one is a Toolbar. Every other child field is a
     * TextView, whether its name ends in Button, Text or neither, so the layout must declare each
     * of those ids on a TextView or a subclass.
     */
    @NonNull
    public final RecyclerView appConfigProperties;

    @NonNull
    public final TextView blurMiniOnboardingDialogButton;

    @NonNull
    public final TextView buildFlavorText;

    @NonNull
    public final TextView buildTypeText;

    @NonNull
    public final TextView buildVersionNameText;

    @NonNull
    public final TextView buildVersionText;

    @NonNull
    public final TextView clearRequestFeedbackLogic;

    @NonNull
    public final TextView crashAppButton;

    /**
     * Typed as the androidx.appcompat Toolbar. If the view at debug_panel_toolbar is of another
     * class, the implicit cast of findViewById's generic result throws ClassCastException instead
     * of the missing-view exception.
     */
    @NonNull
    public final Toolbar debugPanelToolbar;

    @NonNull
    public final TextView filtersMiniOnboardingDialogButton;

    @NonNull
    public final TextView installReferrerText;

    @NonNull
    public final TextView jenkinsBuildNumberNameText;

    @NonNull
    public final TextView onesignalIdText;

    @NonNull
    public final TextView openMediationTestSuite;

    @NonNull
    public final TextView overlaysMiniOnboardingDialogButton;

    @NonNull
    public final TextView purchasesInformationText;

    @NonNull
    public final RecyclerView purchasesList;

    @NonNull
    public final TextView rewardedWatermarkLoadingErrorDialogButton;

    @NonNull
    public final TextView sendTestExceptionToCrashlyticsButton;

    @NonNull
    public final TextView texturesMiniOnboardingDialogButton;

    @NonNull
    public final TextView userIdText;

    /**
     * Stores each argument unchanged into the matching field. The parameters follow the same order
     * as bind's lookups, so adding a view means adding a field, a parameter, a lookup and a
     * constructor argument at the same position.
     */
    public FragmentDebugPanelBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView activeUsersDialogButton, @NonNull RecyclerView appConfigProperties,
            @NonNull TextView blurMiniOnboardingDialogButton, @NonNull TextView buildFlavorText,
            @NonNull TextView buildTypeText, @NonNull TextView buildVersionNameText,
            @NonNull TextView buildVersionText, @NonNull TextView clearRequestFeedbackLogic,
            @NonNull TextView crashAppButton, @NonNull Toolbar debugPanelToolbar,
            @NonNull TextView filtersMiniOnboardingDialogButton,
            @NonNull TextView installReferrerText, @NonNull TextView jenkinsBuildNumberNameText,
            @NonNull TextView onesignalIdText, @NonNull TextView openMediationTestSuite,
            @NonNull TextView overlaysMiniOnboardingDialogButton,
            @NonNull TextView purchasesInformationText, @NonNull RecyclerView purchasesList,
            @NonNull TextView rewardedWatermarkLoadingErrorDialogButton,
            @NonNull TextView sendTestExceptionToCrashlyticsButton,
            @NonNull TextView texturesMiniOnboardingDialogButton, @NonNull TextView userIdText) {
        this.rootView = rootView;
        this.activeUsersDialogButton = activeUsersDialogButton;
        this.appConfigProperties = appConfigProperties;
        this.blurMiniOnboardingDialogButton = blurMiniOnboardingDialogButton;
        this.buildFlavorText = buildFlavorText;
        this.buildTypeText = buildTypeText;
        this.buildVersionNameText = buildVersionNameText;
        this.buildVersionText = buildVersionText;
        this.clearRequestFeedbackLogic = clearRequestFeedbackLogic;
        this.crashAppButton = crashAppButton;
        this.debugPanelToolbar = debugPanelToolbar;
        this.filtersMiniOnboardingDialogButton = filtersMiniOnboardingDialogButton;
        this.installReferrerText = installReferrerText;
        this.jenkinsBuildNumberNameText = jenkinsBuildNumberNameText;
        this.onesignalIdText = onesignalIdText;
        this.openMediationTestSuite = openMediationTestSuite;
        this.overlaysMiniOnboardingDialogButton = overlaysMiniOnboardingDialogButton;
        this.purchasesInformationText = purchasesInformationText;
        this.purchasesList = purchasesList;
        this.rewardedWatermarkLoadingErrorDialogButton = rewardedWatermarkLoadingErrorDialogButton;
        this.sendTestExceptionToCrashlyticsButton = sendTestExceptionToCrashlyticsButton;
        this.texturesMiniOnboardingDialogButton = texturesMiniOnboardingDialogButton;
        this.userIdText = userIdText;
    }

    /**
     * Widens getRoot_2's CoordinatorLayout to View for callers that need only a plain View.
     */
    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public CoordinatorLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static FragmentDebugPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against parent so it gets matching layout params, but with attach set
     * to false so the inflater returns the new root. The view is added to parent only when
     * attachToParent is true.
     */
    @NonNull
    public static FragmentDebugPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.pritetia.photoeditor.R.layout.fragment_debug_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDebugPanelBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress and is reassigned before each findViewById, so
        // when the block is left early it always names the failing view.
        int id;
        // Each null check breaks out of this block, skipping every remaining lookup as well as the
        // return.
        missingId: {
            // First lookup. If it fails, the message names active_users_dialog_button and none of
            // the other twenty-one views is looked up.
            id = R.id.active_users_dialog_button;
            TextView activeUsersDialogButton = rootView.findViewById(id);
            if (activeUsersDialogButton == null) {
                break missingId;
            }

            id = R.id.app_config_properties;
            RecyclerView appConfigProperties = rootView.findViewById(id);
            if (appConfigProperties == null) {
                break missingId;
            }

            id = R.id.blur_mini_onboarding_dialog_button;
            TextView blurMiniOnboardingDialogButton = rootView.findViewById(id);
            if (blurMiniOnboardingDialogButton == null) {
                break missingId;
            }

            id = R.id.build_flavor_text;
            TextView buildFlavorText = rootView.findViewById(id);
            if (buildFlavorText == null) {
                break missingId;
            }

            id = R.id.build_type_text;
            TextView buildTypeText = rootView.findViewById(id);
            if (buildTypeText == null) {
                break missingId;
            }

            // build_version_name_text and build_version_text are separate ids with separate
            // checks, so both must exist; one never stands in for the other.
            id = R.id.build_version_name_text;
            TextView buildVersionNameText = rootView.findViewById(id);
            if (buildVersionNameText == null) {
                break missingId;
            }

            id = R.id.build_version_text;
            TextView buildVersionText = rootView.findViewById(id);
            if (buildVersionText == null) {
                break missingId;
            }

            id = R.id.clear_request_feedback_logic;
            TextView clearRequestFeedbackLogic = rootView.findViewById(id);
            if (clearRequestFeedbackLogic == null) {
                break missingId;
            }

            id = R.id.crash_app_button;
            TextView crashAppButton = rootView.findViewById(id);
            if (crashAppButton == null) {
                break missingId;
            }

            // The only lookup that expects a Toolbar rather than a TextView or a RecyclerView.
            id = R.id.debug_panel_toolbar;
            Toolbar debugPanelToolbar = rootView.findViewById(id);
            if (debugPanelToolbar == null) {
                break missingId;
            }

            id = R.id.filters_mini_onboarding_dialog_button;
            TextView filtersMiniOnboardingDialogButton = rootView.findViewById(id);
            if (filtersMiniOnboardingDialogButton == null) {
                break missingId;
            }

            id = R.id.install_referrer_text;
            TextView installReferrerText = rootView.findViewById(id);
            if (installReferrerText == null) {
                break missingId;
            }

            id = R.id.jenkins_build_number_name_text;
            TextView jenkinsBuildNumberNameText = rootView.findViewById(id);
            if (jenkinsBuildNumberNameText == null) {
                break missingId;
            }

            id = R.id.onesignal_id_text;
            TextView onesignalIdText = rootView.findViewById(id);
            if (onesignalIdText == null) {
                break missingId;
            }

            id = R.id.open_mediation_test_suite;
            TextView openMediationTestSuite = rootView.findViewById(id);
            if (openMediationTestSuite == null) {
                break missingId;
            }

            id = R.id.overlays_mini_onboarding_dialog_button;
            TextView overlaysMiniOnboardingDialogButton = rootView.findViewById(id);
            if (overlaysMiniOnboardingDialogButton == null) {
                break missingId;
            }

            // purchases_information_text and purchases_list are checked one after the other, and
            // they expect different types: a TextView and then a RecyclerView.
            id = R.id.purchases_information_text;
            TextView purchasesInformationText = rootView.findViewById(id);
            if (purchasesInformationText == null) {
                break missingId;
            }

            id = R.id.purchases_list;
            RecyclerView purchasesList = rootView.findViewById(id);
            if (purchasesList == null) {
                break missingId;
            }

            id = R.id.rewarded_watermark_loading_error_dialog_button;
            TextView rewardedWatermarkLoadingErrorDialogButton = rootView.findViewById(id);
            if (rewardedWatermarkLoadingErrorDialogButton == null) {
                break missingId;
            }

            id = R.id.send_test_exception_to_crashlytics_button;
            TextView sendTestExceptionToCrashlyticsButton = rootView.findViewById(id);
            if (sendTestExceptionToCrashlyticsButton == null) {
                break missingId;
            }

            id = R.id.textures_mini_onboarding_dialog_button;
            TextView texturesMiniOnboardingDialogButton = rootView.findViewById(id);
            if (texturesMiniOnboardingDialogButton == null) {
                break missingId;
            }

            // Last lookup. Getting past it means all twenty-two children were found, and the only
            // failure left is the root cast in the constructor call.
            id = R.id.user_id_text;
            TextView userIdText = rootView.findViewById(id);
            if (userIdText == null) {
                break missingId;
            }

            // Arguments are passed in the same order as the constructor's parameters, which
            // matches the lookup order above.
            return new FragmentDebugPanelBinding((CoordinatorLayout) rootView,
                    activeUsersDialogButton, appConfigProperties, blurMiniOnboardingDialogButton,
                    buildFlavorText, buildTypeText, buildVersionNameText, buildVersionText,
                    clearRequestFeedbackLogic, crashAppButton, debugPanelToolbar,
                    filtersMiniOnboardingDialogButton, installReferrerText,
                    jenkinsBuildNumberNameText, onesignalIdText, openMediationTestSuite,
                    overlaysMiniOnboardingDialogButton, purchasesInformationText, purchasesList,
                    rewardedWatermarkLoadingErrorDialogButton, sendTestExceptionToCrashlyticsButton,
                    texturesMiniOnboardingDialogButton, userIdText);
        }
        // Example: if clear_request_feedback_logic is missing, the first seven lookups succeed, id
        // is left at that id, and the thrown NullPointerException's message ends with its resource
        // name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
