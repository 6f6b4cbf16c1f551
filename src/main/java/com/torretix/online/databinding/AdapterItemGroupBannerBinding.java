/*
 * Holds the views of the group banner item and builds them from an inflated root, throwing
 * NullPointerException with the resource name of the image id when the image child is absent.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;

public final class AdapterItemGroupBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XUIAlphaImageButton image;

    @NonNull
    public final LinearLayout layoutTag;

    private AdapterItemGroupBannerBinding(@NonNull LinearLayout rootView,
            @NonNull XUIAlphaImageButton image, @NonNull LinearLayout layoutTag) {
        this.rootView = rootView;
        this.image = image;
        this.layoutTag = layoutTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemGroupBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root receives no layout params from a parent.
        return AdapterItemGroupBannerBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemGroupBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so bind always receives the item root itself; the view is
        // added to parent only afterwards. A true attachToParent with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.adapter_item_group_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemGroupBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            XUIAlphaImageButton image = ViewBindings.findChildViewById(rootView, id = R.id.image);
            if (image == null) {
                break missingId;
            }

            // layoutTag is the root itself rather than a child, so rootView and layoutTag refer to
            // the same LinearLayout.
            LinearLayout layoutTag = (LinearLayout) rootView;

            return new AdapterItemGroupBannerBinding((LinearLayout) rootView, image, layoutTag);
        }
        // Only the image lookup can break out of the block, so id here is always R.id.image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
