/*
 * Concrete wish panel that uses the detail layout. Its factory stores the WishInfo under the
 * argument key the base class reads. After the base setup, it also listens for a finished-wish
 * signal.
 */
package com.valvivio.video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.talteren.bridge.livedata.LiveDataBusX;

public class GiftWishDetailFragment extends GiftWishCommonFragment {

    /**
     * A null model is allowed; the base class then shows placeholders.
     */
    public static Fragment newInstance(ChatMessageEntity.WishInfo model) {
        Fragment fragment = new GiftWishDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_gift_model", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_view_my_wish_detail;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This observer is bound to the view lifecycle, not the fragment. When the wish finishes,
        // it dismisses the parent only if the parent is a DialogFragment.
        LiveDataBusX.getInstance().with("key_wish_finished", Object.class).observe(getViewLifecycleOwner(), choose -> {
            try {
                // When there is no parent or the parent is of another type, the signal is ignored.
                if (getParentFragment() != null && getParentFragment() instanceof DialogFragment) {
                    ((DialogFragment) getParentFragment()).dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

}
