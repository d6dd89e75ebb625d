package com.telrelin.cutegirls.hairstyles;

import android.view.animation.Interpolator;

/**
 * Output is 0 at t=0 and settles toward 1 as e^(-t/amplitude) shrinks; amplitude 0 gives NaN at
 * t=0.
 */
class BounceInterpolator implements Interpolator {
    double mAmplitude = 1.0d;
    double mFrequency = 10.0d;

    BounceInterpolator(double amplitude, double frequency) {
        this.mAmplitude = amplitude;
        this.mFrequency = frequency;
    }

    // Damped cosine: 1 - e^(-t / amplitude) * cos(frequency * t)
    @Override
    public float getInterpolation(float time) {
        double d = -time;
        double d2 = this.mAmplitude;
        Double.isNaN(d);
        return (float) ((Math.pow(Math.E, d / d2) * (-1.0d) * Math.cos(this.mFrequency * time)) + 1.0d);
    }
}
