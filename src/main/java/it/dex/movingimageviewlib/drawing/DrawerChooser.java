/*
 * Turns a DRAWERS constant into a new Drawer: SCALE, TRANSLATE and ROTATE each map to their own
 * drawer class. Each call builds a fresh instance, so no drawer is shared between callers.
 */
package it.dex.movingimageviewlib.drawing;

import it.dex.movingimageviewlib.drawing.drawers.RotationDrawer;
import it.dex.movingimageviewlib.drawing.drawers.ScaleDrawer;
import it.dex.movingimageviewlib.drawing.drawers.TranslationDrawer;

public class DrawerChooser {

    public static Drawer get(DRAWERS type) throws IllegalArgumentException {
        switch (type) {
            case SCALE:
                return new ScaleDrawer();
            case TRANSLATE:
                return new TranslationDrawer();
            case ROTATE:
                return new RotationDrawer();
            default:
                throw new IllegalArgumentException();
        }
    }

}
