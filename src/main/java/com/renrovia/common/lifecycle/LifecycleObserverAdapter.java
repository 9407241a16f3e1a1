/*
 * Forwards each lifecycle event to an ImpLifeCycleObserver, using the older annotation-based
 * callback style. Once this adapter is added to a Lifecycle, the library calls each annotated
 * method as its event arrives. Each method passes the owner captured at construction to the
 * observer method of the same name.
 */
package com.renrovia.common.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

@Deprecated
public class LifecycleObserverAdapter implements LifecycleObserver {

    private final LifecycleOwner owner;
    private final ImpLifeCycleObserver observer;
    private final String tag = "MyLifecycleObserverAdap";

    /**
     * Both references are kept for the adapter's whole life. Every forwarded call reports this
     * owner, and nothing checks that it is the same owner whose Lifecycle the adapter is added to.
     */
    public LifecycleObserverAdapter(LifecycleOwner owner, ImpLifeCycleObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        observer.onPause(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        observer.onResume(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        observer.onCreate(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        observer.onDestroy(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        observer.onStart(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        observer.onStop(owner);
    }
}
