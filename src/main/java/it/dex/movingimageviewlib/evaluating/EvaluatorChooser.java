/*
 * Turns an EVALUATORS constant into a new Evaluator bound to the given view. SCROLL, TIME and
 * GYROSCOPE also receive the OnEventOccurred callback. SIMPLE takes only the view, so for that
 * type the callback argument goes unused. Each call builds a new instance.
 */
package it.dex.movingimageviewlib.evaluating;

import android.view.View;

import it.dex.movingimageviewlib.evaluating.evaluators.GyroscopeEvaluator;
import it.dex.movingimageviewlib.evaluating.evaluators.ScrollEvaluator;
import it.dex.movingimageviewlib.evaluating.evaluators.SimpleEvaluator;
import it.dex.movingimageviewlib.evaluating.evaluators.TimeEvaluator;

public class EvaluatorChooser {

    public static Evaluator get(EVALUATORS type, View view, Evaluator.OnEventOccurred callback) throws IllegalArgumentException {
        switch (type) {
            case SIMPLE:
                return new SimpleEvaluator(view);
            case SCROLL:
                return new ScrollEvaluator(view, callback);
            case TIME:
                return new TimeEvaluator(view, callback);
            case GYROSCOPE:
                return new GyroscopeEvaluator(view, callback);
            default:
                throw new IllegalArgumentException();
        }
    }

}
