/*
 * Animation interpolator whose output swings around the end value before it settles, with the
 * shape set by decay and frequency.
 */
package app.animation;

import android.view.animation.Interpolator;

import elrevia.kerliveli.netocricstar.model.RadioModel;

public class DampedInterpolator implements Interpolator {

    public double decay;
    public double frequency;

    public static String apiBaseUrl = RadioModel.apiBaseUrl;

    public DampedInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    // Exponentially damped cosine oscillation settling at 1.
    @Override
    public float getInterpolation(float input) {
        double x = input;
        // At input 0 the result is -1*1*cos(0)+1 = 0. A larger decay slows the settling, and a
        // larger frequency adds more swings.
        return (float) (-1 * Math.pow(Math.E, -x / decay) * Math.cos(frequency * x) + 1);

    }

}
