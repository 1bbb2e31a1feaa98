// Stand-in for part of movingimageviewlib (it.dex.movingimageviewlib, not served): only the type and
// constructors that the library's choosers (first commit) reference; nothing calls more.
package it.dex.movingimageviewlib.drawing.drawers;

import it.dex.movingimageviewlib.drawing.Drawer;

public class TranslationDrawer implements Drawer {
}
