/*
 * Adds nothing to AbstractBaseRvFragment; requestData only delegates to the base.
 */
package com.valvivio.video.fragment.version_new;

public class FriendFragment extends AbstractBaseRvFragment {

    @Override
    protected void requestData(boolean loadMore) {
        super.requestData(loadMore);
    }
}
