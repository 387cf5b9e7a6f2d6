/*
 * Binds a LinearLayout root that offers two actions: a buy_premium_button text view and an
 * open_ad_button, which is a LinearLayout rather than a Button. It is bound on its own through
 * inflate or bind, and also as a nested part of DialogRewardedWatermarkBinding, whose bind passes
 * in the included view.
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

import com.pritetia.mobile.picverse.R;

public final class DialogOfferRewardedWatermarkAdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView buyPremiumButton;

    /**
     * Typed as LinearLayout, so the view with ID open_ad_button must be a LinearLayout or bind
     * throws ClassCastException.
     */
    @NonNull
    public final LinearLayout openAdButton;

    public DialogOfferRewardedWatermarkAdBinding(@NonNull LinearLayout rootView,
                                                 @NonNull TextView buyPremiumButton,
                                                 @NonNull LinearLayout openAdButton) {
        this.rootView = rootView;
        this.buyPremiumButton = buyPremiumButton;
        this.openAdButton = openAdButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOfferRewardedWatermarkAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOfferRewardedWatermarkAdBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout from com.pritetia.photoeditor.R, IDs from com.pritetia.mobile.picverse.R.
        View root = inflater.inflate(com.pritetia.photoeditor.R.layout.dialog_offer_rewarded_watermark_ad, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOfferRewardedWatermarkAdBinding bind(@NonNull View rootView) {
        int id;
        // buy_premium_button is checked first, so if both IDs are missing the exception names only
        // it.
        missingId: {
            id = R.id.buy_premium_button;
            TextView buyPremiumButton = (TextView) rootView.findViewById(id);
            if (buyPremiumButton == null) {
                break missingId;
            }

            id = R.id.open_ad_button;
            LinearLayout openAdButton = (LinearLayout) rootView.findViewById(id);
            if (openAdButton == null) {
                break missingId;
            }

            // All lookups succeeded, so the root cast to LinearLayout is the last point that can
            // fail.
            return new DialogOfferRewardedWatermarkAdBinding((LinearLayout) rootView, buyPremiumButton, openAdButton);
        }
        // Reached only through a break, with id naming the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
