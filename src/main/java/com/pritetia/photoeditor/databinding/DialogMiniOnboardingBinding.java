/*
 * Gives typed access to a LinearLayout dialog root that holds a title, a definition text, an info
 * block, an OK text view and an ExoPlayer PlayerView. inflate loads the dialog_mini_onboarding
 * layout and passes it to bind. bind looks up the five child IDs in order and throws on the first
 * one absent, so a returned binding has every field non-null.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pritetia.mobile.picverse.R;

public final class DialogMiniOnboardingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView featureDefinitionText;

    @NonNull
    public final TextView featureTitle;

    @NonNull
    public final LinearLayout infoBlock;

    @NonNull
    public final TextView okButton;

    /**
     * Typed as ExoPlayer's PlayerView, so the layout element with this ID must be that class or a
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final PlayerView onboardingFeatureVideo;

    public DialogMiniOnboardingBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextView featureDefinitionText, @NonNull TextView featureTitle,
                                       @NonNull LinearLayout infoBlock, @NonNull TextView okButton,
                                       @NonNull PlayerView onboardingFeatureVideo) {
        this.rootView = rootView;
        this.featureDefinitionText = featureDefinitionText;
        this.featureTitle = featureTitle;
        this.infoBlock = infoBlock;
        this.okButton = okButton;
        this.onboardingFeatureVideo = onboardingFeatureVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMiniOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; the caller adds it to a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMiniOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The layout is taken from com.pritetia.photoeditor.R while the IDs are read from
        // com.pritetia.mobile.picverse.R.
        View root = inflater.inflate(com.pritetia.photoeditor.R.layout.dialog_mini_onboarding, parent, false);
        // The view is attached by hand after inflating with attach set to false, so parent can
        // supply layout params while the view is added in one explicit step.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMiniOnboardingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run feature_definition_text, feature_title, info_block, ok_button, then
        // onboarding_feature_video. A null at any step leaves id on that entry and skips the rest;
        // for example, a missing info_block gives an error naming info_block even if the video is
        // also missing.
        missingId: {
            id = R.id.feature_definition_text;
            TextView featureDefinitionText = (TextView) rootView.findViewById(id);
            if (featureDefinitionText == null) {
                break missingId;
            }

            id = R.id.feature_title;
            TextView featureTitle = (TextView) rootView.findViewById(id);
            if (featureTitle == null) {
                break missingId;
            }

            id = R.id.info_block;
            LinearLayout infoBlock = (LinearLayout) rootView.findViewById(id);
            if (infoBlock == null) {
                break missingId;
            }

            id = R.id.ok_button;
            TextView okButton = (TextView) rootView.findViewById(id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.onboarding_feature_video;
            PlayerView onboardingFeatureVideo = (PlayerView) rootView.findViewById(id);
            if (onboardingFeatureVideo == null) {
                break missingId;
            }

            return new DialogMiniOnboardingBinding((LinearLayout) rootView, featureDefinitionText, featureTitle,
                    infoBlock, okButton, onboardingFeatureVideo);
        }
        // The message uses the ID's resource name in package:type/entry form rather than its
        // integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
