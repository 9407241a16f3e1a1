// Stand-in for FlycoDialog's BaseAnimatorSet (com.flyco.animation, not served): the show/dismiss animation a dialog
// may be given; the callers pass none (null), so the dialogs open and close without one.
package com.flyco.animation;

public abstract class BaseAnimatorSet {
}
