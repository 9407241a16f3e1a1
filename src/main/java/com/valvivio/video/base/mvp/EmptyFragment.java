package com.valvivio.video.base.mvp;

import androidx.fragment.app.Fragment;

/**
 * The plain fragment the older MVP fragments build on.
 */
public class EmptyFragment extends Fragment {
}
