/*
 * Checks the interpolator against 1 - e^(-t/0.2)·cos(20t), which is 1 - 1·1 = 0 at t = 0.
 */
package com.telrelin.cutegirls.hairstyles;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BounceInterpolatorTest {

    @Test
    public void dampedCosineStartsAtZeroAndSettlesTowardOne() {
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
        assertEquals(0f, interpolator.getInterpolation(0f), 1e-6);
        assertEquals(1 - Math.exp(-0.5 / 0.2) * Math.cos(20 * 0.5), interpolator.getInterpolation(0.5f), 1e-6);
        // At t = 3, e^-15 is about 3e-7, so the value lies within 1e-6 of 1.
        assertEquals(1f, interpolator.getInterpolation(3f), 1e-6);
    }
}
