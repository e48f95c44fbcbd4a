/*
 * Tests GPolynom directly on polynomials built from coefficient lists. It covers invalid results
 * from division by zero and from products of too high a degree, remainders and evaluation, and the
 * printed form.
 */
package com.galdevex.polynomialcalculation.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GPolynomTest {
    /** Builds the polynomial whose coefficient of x^i is coeffs[i]. */
    private static GPolynom poly(double... coeffs) {
        GPolynom p = new GPolynom();
        // Cleared first so that only the given terms are set; poly() with no arguments gives the
        // zero polynomial.
        p.zero();
        for (int i = 0; i < coeffs.length; i++) {
            p.setterm(i, coeffs[i]);
        }
        return p;
    }

    @Test
    public void divisionByZeroAndOverlongProductsAreInvalid() {
        // Dividing by the zero polynomial gives an invalid result that evaluates to 0.
        GPolynom quotient = poly(1, 1).divide(poly());
        assertFalse(quotient.isvalid());
        assertEquals(0, quotient.evaluate(3), 0);
        GPolynom big = poly();
        big.setterm(600, 1);
        // x^600 squared has degree 1200 and must be invalid.
        assertFalse(big.multiply(big).isvalid());
        big.setterm(500, 1);
        // Clearing the x^600 term lowers the degree to 500, so the square has degree 1000 and must
        // stay valid.
        big.setterm(600, 0);
        assertTrue(big.multiply(big).isvalid());
    }

    @Test
    public void modulusAndEvaluate() {
        // The remainder by x+1 is the value at -1: 1 + 1 = 2.
        assertTrue(poly(1, 0, 1).modulus(poly(1, 1)).equal(poly(2)));
        assertTrue(poly(2, 3, 1).modulus(poly(1, 1)).equal(poly()));
        // Modulus by the zero polynomial returns the dividend unchanged.
        assertTrue(poly(4, 2).modulus(poly()).equal(poly(4, 2)));
        assertEquals(5, poly(1, 0, 1).evaluate(2), 0);
        assertEquals(10, poly(1, 0, 1).evaluate(3), 0);
    }

    @Test
    public void toStringSignsAndLineBreaks() {
        // Terms are printed from the highest degree down, zero terms are skipped, and coefficients
        // keep their .0.
        assertEquals("2.0*x^2-1.0", poly(-1, 0, 2).toString());
        assertEquals("-2.0*x^3-1.0*x+0.5", poly(0.5, -1, 0, -2).toString());
        assertEquals("0", poly().toString());
        // The expected text breaks lines before the x^2 and x terms.
        assertEquals("1.0*x^5+1.0*x^4+1.0*x^3\n+1.0*x^2\n+1.0*x+1.0", poly(1, 1, 1, 1, 1, 1).toString());
    }
}
