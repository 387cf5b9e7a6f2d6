/*
 * Binds a LinearLayout dialog root with a banner image, a close image and four included sub-views,
 * each wrapped in its own binding class. bind finds each child by ID in order. For each included
 * view it first checks that the include exists, then hands that view to the child binding's bind,
 * which runs its own checks. The parent's four sub-view fields point at child bindings rather than
 * raw views. Callers therefore reach nested widgets through paths such as
 * offerRewardedWatermarkAdView.openAdButton.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritetia.mobile.picverse.R;

public final class DialogRewardedWatermarkBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final ImageView closeButton;

    /**
     * Each of the four sub-view bindings has as its getRoot the view found under the matching
     * include ID in this layout.
     */
    @NonNull
    public final DialogErrorOnLoadingRewardedWatermarkAdBinding errorOnLoadingRewardedWatermarkAdView;

    @NonNull
    public final DialogInterruptRewardedWatermarkAdBinding interruptRewardedWatermarkAdView;

    @NonNull
    public final DialogLoadingRewardedWatermarkAdBinding loadingRewardedWatermarkAdView;

    @NonNull
    public final DialogOfferRewardedWatermarkAdBinding offerRewardedWatermarkAdView;

    public DialogRewardedWatermarkBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerImage,
                                          @NonNull ImageView closeButton,
                                          @NonNull DialogErrorOnLoadingRewardedWatermarkAdBinding errorOnLoadingRewardedWatermarkAdView,
                                          @NonNull DialogInterruptRewardedWatermarkAdBinding interruptRewardedWatermarkAdView,
                                          @NonNull DialogLoadingRewardedWatermarkAdBinding loadingRewardedWatermarkAdView,
                                          @NonNull DialogOfferRewardedWatermarkAdBinding offerRewardedWatermarkAdView) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.closeButton = closeButton;
        this.errorOnLoadingRewardedWatermarkAdView = errorOnLoadingRewardedWatermarkAdView;
        this.interruptRewardedWatermarkAdView = interruptRewardedWatermarkAdView;
        this.loadingRewardedWatermarkAdView = loadingRewardedWatermarkAdView;
        this.offerRewardedWatermarkAdView = offerRewardedWatermarkAdView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRewardedWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRewardedWatermarkBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout from com.pritetia.photoeditor.R, IDs from com.pritetia.mobile.picverse.R.
        View root = inflater.inflate(com.pritetia.photoeditor.R.layout.dialog_rewarded_watermark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRewardedWatermarkBinding bind(@NonNull View rootView) {
        int id;
        // The plain views banner_image and close_button come first, then the four includes in the
        // order error, interrupt, loading, offer. A missing view stops the block before any later
        // child is bound.
        missingId: {
            id = R.id.banner_image;
            ImageView bannerImage = (ImageView) rootView.findViewById(id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = (ImageView) rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.error_on_loading_rewarded_watermark_ad_view;
            View errorOnLoadingRewardedWatermarkAdView = rootView.findViewById(id);
            if (errorOnLoadingRewardedWatermarkAdView == null) {
                break missingId;
            }
            // Any exception from this nested bind propagates straight out and bypasses the
            // missingId handling below.
            DialogErrorOnLoadingRewardedWatermarkAdBinding binding_errorOnLoadingRewardedWatermarkAdView = DialogErrorOnLoadingRewardedWatermarkAdBinding.bind(errorOnLoadingRewardedWatermarkAdView);

            id = R.id.interrupt_rewarded_watermark_ad_view;
            View interruptRewardedWatermarkAdView = rootView.findViewById(id);
            if (interruptRewardedWatermarkAdView == null) {
                break missingId;
            }
            // DialogInterruptRewardedWatermarkAdBinding.bind throws naming try_again_button if
            // that child is absent from the included view, and casts the included root to
            // LinearLayout.
            DialogInterruptRewardedWatermarkAdBinding binding_interruptRewardedWatermarkAdView = DialogInterruptRewardedWatermarkAdBinding.bind(interruptRewardedWatermarkAdView);

            id = R.id.loading_rewarded_watermark_ad_view;
            View loadingRewardedWatermarkAdView = rootView.findViewById(id);
            if (loadingRewardedWatermarkAdView == null) {
                break missingId;
            }
            // The null case was already handled above, so this bind can only fail by casting the
            // included view to LinearLayout.
            DialogLoadingRewardedWatermarkAdBinding binding_loadingRewardedWatermarkAdView = DialogLoadingRewardedWatermarkAdBinding.bind(loadingRewardedWatermarkAdView);

            id = R.id.offer_rewarded_watermark_ad_view;
            View offerRewardedWatermarkAdView = rootView.findViewById(id);
            if (offerRewardedWatermarkAdView == null) {
                break missingId;
            }
            // The offer binding looks up buy_premium_button, then open_ad_button, with
            // findViewById on the included view, so those IDs are searched only within that
            // subtree.
            DialogOfferRewardedWatermarkAdBinding binding_offerRewardedWatermarkAdView = DialogOfferRewardedWatermarkAdBinding.bind(offerRewardedWatermarkAdView);

            // Reached only when every plain view was found and all four nested binds returned.
            return new DialogRewardedWatermarkBinding((LinearLayout) rootView, bannerImage, closeButton,
                    binding_errorOnLoadingRewardedWatermarkAdView, binding_interruptRewardedWatermarkAdView,
                    binding_loadingRewardedWatermarkAdView, binding_offerRewardedWatermarkAdView);
        }
        // Here id is the last one set before the break, for example
        // R.id.loading_rewarded_watermark_ad_view if that include is missing; IDs missing inside
        // an include never get here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
