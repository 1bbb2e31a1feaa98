/*
 * Turns a VALUESGENERATORS constant into a new ValuesGenerator built from the given Parameters.
 * BASE and ANGLED map to their own generator classes, and ZOOMED maps to the zoomed-and-angled
 * one. Each call returns a new instance.
 */
package it.dex.movingimageviewlib.generating;

import it.dex.movingimageviewlib.generating.generators.AngledValuesGenerator;
import it.dex.movingimageviewlib.generating.generators.BaseValuesGenerator;
import it.dex.movingimageviewlib.generating.generators.ZoomedAngledValuesGenerator;
import it.dex.movingimageviewlib.parameters.Parameters;

public class ValuesGeneratorChooser {

    public static ValuesGenerator get(VALUESGENERATORS type, Parameters p) throws IllegalArgumentException {
        switch (type) {
            case BASE:
                return new BaseValuesGenerator(p);
            case ANGLED:
                return new AngledValuesGenerator(p);
            case ZOOMED:
                return new ZoomedAngledValuesGenerator(p);
            default:
                throw new IllegalArgumentException();
        }
    }

}
