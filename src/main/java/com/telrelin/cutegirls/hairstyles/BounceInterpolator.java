/*
 * Maps animation progress to a curve that starts at 0, overshoots 1 and swings around it with
 * shrinking swings.
 */
package com.telrelin.cutegirls.hairstyles;

import android.view.animation.Interpolator;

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
        // With amplitude 1 and frequency 10, t = 1 gives about 1 - 0.368 × (-0.839) ≈ 1.31.
        return (float) (1.0d - Math.pow(Math.E, -time / this.mAmplitude) * Math.cos(this.mFrequency * time));
    }
}
