// Stand-in for FlycoDialog's popup background drawer (the name the code gives it; not served): the popup's
// background stays transparent here.
package lib.dialog.effects.drawer;

public class BackgroundDrawer {
}
