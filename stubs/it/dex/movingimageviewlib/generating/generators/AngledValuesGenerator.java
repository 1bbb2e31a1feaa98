// Stand-in for part of movingimageviewlib (it.dex.movingimageviewlib, not served): only the type and
// constructors that the library's choosers (first commit) reference; nothing calls more.
package it.dex.movingimageviewlib.generating.generators;

import it.dex.movingimageviewlib.generating.ValuesGenerator;
import it.dex.movingimageviewlib.parameters.Parameters;

public class AngledValuesGenerator extends ValuesGenerator {
    public AngledValuesGenerator(Parameters parameters) {
        super(parameters);
    }
}
