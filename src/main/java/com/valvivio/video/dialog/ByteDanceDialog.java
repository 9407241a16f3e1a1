/*
 * A dialog fragment that hosts an effect panel as a child fragment and forwards the panel's
 * callbacks to a BeautyFilter. The two-argument constructor supplies the GLSurfaceView and the
 * filter. Every callback returns early when the surface view is null, and otherwise queues its
 * work with queueEvent so the filter is changed on the surface's render thread. onCreateView adds
 * the child under the tag "effect", or shows the copy the child manager already holds, and in both
 * cases calls ensureEffectFragment so the config and callback are attached once per dialog
 * instance.
 */
package com.valvivio.video.dialog;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.EffectType;
import com.bytedance.c_2;
import com.bytedance.f.b;
import com.bytedance.fragment.EffectFragment;
import com.prirara.renrovia.R;
import com.valvivio.video.live.beauty2.BeautyFilter;
import com.valvivio.video.live.callback.LiveCallback;

import java.io.File;

public class ByteDanceDialog extends DialogFragment {

    /**
     * Cached child panel, set on the first ensureEffectFragment call and returned unchanged
     * afterwards.
     */
    protected EffectFragment effectFragment;
    private c_2 effectConfig;
    private View rootView;
    private GLSurfaceView glSurfaceView;
    private BeautyFilter effectHandler;

    /**
     * Fragments can be recreated through this constructor. In that case glSurfaceView and
     * effectHandler stay null, and every callback becomes a no-op.
     */
    public ByteDanceDialog() {
    }

    public ByteDanceDialog(GLSurfaceView glSurfaceView, BeautyFilter effectHandler) {
        this.glSurfaceView = glSurfaceView;
        this.effectHandler = effectHandler;
    }

    private EffectFragment createEffectFragment() {
        EffectFragment effectFragment = new EffectFragment();
        final Bundle args = new Bundle();
        args.putBoolean("body", false);
        args.putSerializable("effect_type", EffectType.CAMERA);
        // Arguments are attached before the fragment is added to a manager, as setArguments
        // requires.
        effectFragment.setArguments(args);
        return effectFragment;
    }

    /**
     * Builds the fragment once, or takes over the one the child manager restored, and returns the
     * same instance afterwards. Config and callback are attached only on that first call.
     */
    private Fragment ensureEffectFragment() {
        if (effectFragment != null) {
            return effectFragment;
        }

        Fragment restored = getChildFragmentManager().findFragmentByTag("effect");
        effectFragment = restored instanceof EffectFragment ? (EffectFragment) restored : createEffectFragment();
        effectFragment.a(effectConfig);

        effectFragment.a(new LiveCallback() {
            @Override
            public void onNames(final String[] names) {

                if (glSurfaceView == null) {
                    return;
                }
                // queueEvent runs the lambda on the surface's render thread rather than the
                // caller's thread, so the names array is read there later.
                glSurfaceView.queueEvent(() -> {
                    effectHandler.setComposeNodes(names);

                    final StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < names.length; i++) {
                        builder.append(names[i]);
                        builder.append(" ");
                    }
                    String log = "nodes =" + builder.toString();
                });
            }

            @Override
            public void onConfig(b node) {
                if (glSurfaceView == null) {
                    return;
                }
                glSurfaceView.queueEvent(() -> {
                    String log = "updateComposeNodeIntensity node=" + node.b + " key =" + node.c;
                    effectHandler.updateComposerNode(node, true);
                });
            }

            @Override
            public void onProgress(float progress) {
                if (glSurfaceView == null) {
                    return;
                }
                glSurfaceView.queueEvent(() -> {
                    // The progress value is passed to setFilterIntensity unchanged.
                    effectHandler.setFilterIntensity(progress);
                });
            }

            @Override
            public void onToggle(boolean state) {
                String log = " 美颜开关状态：" + state;
                if (glSurfaceView == null) {
                    return;
                }
                glSurfaceView.queueEvent(() -> {
                    effectHandler.setEnabled(state);
                });
            }

            @Override
            public void onFileRemoved(File file) {
                if (glSurfaceView == null) {
                    return;
                }
                glSurfaceView.queueEvent(() -> {
                    // A null file is mapped to an empty path before setFilter is called.
                    String path = file == null ? "" : file.getAbsolutePath();
                    effectHandler.setFilter(path);
                });
            }

            @Override
            public void onFile(File file) {
                String filePath = "";
                if (file != null) {
                    filePath = file.getAbsolutePath();
                }
                String log = "贴纸路径：" + filePath;


                if (glSurfaceView == null) {
                    return;
                }
                glSurfaceView.queueEvent(() -> {
                    // As with filters, a null file becomes an empty path passed to setSticker.
                    String path = file == null ? "" : file.getAbsolutePath();
                    effectHandler.setSticker(path);
                });
            }
        });

        return effectFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept across onCreateView calls and returned again instead of being
        // inflated a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_byte_dance, container, false);
        }

        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Animations are set before add and show so they apply to those operations in this
        // transaction.
        transaction.setCustomAnimations(R.anim.board_enter, R.anim.board_exit);

        // The tag lookup lets a fragment that the child FragmentManager already holds be shown
        // again instead of adding a second one. In that branch ensureEffectFragment takes it over
        // and attaches the config and callback to it.
        Fragment effectFragment = fragmentManager.findFragmentByTag("effect");
        if (effectFragment == null) {
            effectFragment = ensureEffectFragment();
            // commitNow runs the transaction synchronously, so the child is already in the
            // container when the root view is returned.
            transaction.add(R.id.byte_dance_container, effectFragment, "effect")
                    .show(effectFragment)
                    .commitNow();
        } else {
            ensureEffectFragment();
            transaction.show(effectFragment).commitNow();
        }

        return rootView;
    }
}
