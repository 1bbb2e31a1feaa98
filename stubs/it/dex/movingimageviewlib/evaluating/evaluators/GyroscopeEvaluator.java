// Stand-in for part of movingimageviewlib (it.dex.movingimageviewlib, not served): only the type and
// constructors that the library's choosers (first commit) reference; nothing calls more.
package it.dex.movingimageviewlib.evaluating.evaluators;

import android.view.View;

import it.dex.movingimageviewlib.evaluating.Evaluator;

public class GyroscopeEvaluator extends Evaluator {
    public GyroscopeEvaluator(View view, OnEventOccurred onEventOccurred) {
        super(view, onEventOccurred);
    }
}
