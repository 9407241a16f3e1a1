// Stand-in for FlycoDialog's popup show animation (the name the code gives it; not served): the popup shows
// without animation here.
package lib.dialog.effects.animation;

public class PopupAnimation {
}
