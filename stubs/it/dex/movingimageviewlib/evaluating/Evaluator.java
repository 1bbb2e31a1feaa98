// Stand-in for part of movingimageviewlib (it.dex.movingimageviewlib, not served): only the type and
// constructors that the library's choosers (first commit) reference; nothing calls more.
package it.dex.movingimageviewlib.evaluating;

import android.view.View;

public abstract class Evaluator {

    public interface OnEventOccurred {
    }

    protected final View view;
    protected final OnEventOccurred onEventOccurred;

    protected Evaluator(View view, OnEventOccurred onEventOccurred) {
        this.view = view;
        this.onEventOccurred = onEventOccurred;
    }
}
