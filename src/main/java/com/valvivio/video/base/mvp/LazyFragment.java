/*
 * Fragment base that turns the ViewPager user-visible hint, plus resume and pause, into
 * onFragmentVisible and onFragmentInvisible callbacks, fired only when the tracked isVisibleToUser
 * flag changes. A fragment nested in a LazyFragment parent that is not visible records the change
 * but waits. The parent passes its own changes on to children that are shown and hinted visible.
 * The root view is inflated once and reused by later onCreateView calls.
 */
package com.valvivio.video.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.List;

public abstract class LazyFragment extends Fragment {
    private View rootView = null;
    private boolean initialized = false;
    private boolean isVisibleToUser = false;

    private void dispatchUserVisible(boolean visible) {
        this.isVisibleToUser = visible;
        // The flag is stored before this early return, so when the parent later becomes visible
        // and dispatches to its children this fragment fires then, and its own onResume does not
        // fire it a second time.
        if (visible && this.isParentNotVisible()) {
            return;
        }

        if (visible) {
            this.onFragmentVisible();
            this.dispatchToChildren(true);
        } else {
            this.onFragmentInvisible();
            this.dispatchToChildren(false);
        }

    }

    private boolean isParentNotVisible() {
        Fragment parentFragment = this.getParentFragment();
        return parentFragment instanceof LazyFragment && !((LazyFragment) parentFragment).isVisibleToUser;
    }

    protected void dispatchToChildren(boolean visible) {
        List<Fragment> childFragments = this.getChildFragmentManager().getFragments();
        if (childFragments != null) {
            Iterator iterator = childFragments.iterator();

            while (iterator.hasNext()) {
                Fragment fragment = (Fragment) iterator.next();
                if (fragment instanceof LazyFragment
                        && !fragment.isHidden()
                        && fragment.getUserVisibleHint())
                    ((LazyFragment) fragment).dispatchUserVisible(visible);

            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (null == this.rootView) {
            this.rootView = inflater.inflate(getLayoutId(), container, false);
        }
        this.initialized = true;

        // initView runs on every onCreateView, including when the cached view is reused.
        this.initView(rootView);

        // A hint set before the view existed was ignored because initialized was false, and this
        // replays it. Example: hint true and flag false, so setUserVisibleHint(true) fires
        // onFragmentVisible, and a later onResume sees the flag true and skips.
        if (this.getUserVisibleHint()) {
            this.setUserVisibleHint(true);
        }
        return rootView;
    }

    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onFragmentVisible() {
    }

    protected abstract void initView(View view);

    @Override
    public void onPause() {
        super.onPause();
        if (this.getUserVisibleHint() && this.isVisibleToUser) {
            this.dispatchUserVisible(false);
        }

    }

    public void onFragmentInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.getUserVisibleHint() && !this.isVisibleToUser) {
            this.dispatchUserVisible(true);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (this.initialized) {
            if (isVisible && !isVisibleToUser)
                this.dispatchUserVisible(true);
            else if (!isVisible && this.isVisibleToUser) {
                this.dispatchUserVisible(false);
            }

        }
    }
}
