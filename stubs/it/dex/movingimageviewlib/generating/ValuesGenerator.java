// Stand-in for part of movingimageviewlib (it.dex.movingimageviewlib, not served): only the type and
// constructors that the library's choosers (first commit) reference; nothing calls more.
package it.dex.movingimageviewlib.generating;

import it.dex.movingimageviewlib.parameters.Parameters;

public abstract class ValuesGenerator {
    protected final Parameters parameters;

    protected ValuesGenerator(Parameters parameters) {
        this.parameters = parameters;
    }
}
