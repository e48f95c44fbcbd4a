/*
 * Checks GFrac's string arithmetic on fractions and its day counter, with strings as both input
 * and output.
 */
package com.galdevex.polynomialcalculation.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.TimeZone;

import org.junit.Test;

public class GFracTest {
    @Test
    public void fractionArithmetic() {
        assertEquals("5/6", GFrac.add("1/2", "1/3"));
        // An empty operand counts as zero.
        assertEquals("-3/4", GFrac.sub("", "3/4"));
        assertEquals("1", GFrac.mult("2/4", "2"));
        assertEquals("-1/6", GFrac.div("1/2", "-3"));
        // 4/-2 is read as -2, so the sum is 2.
        assertEquals("2", GFrac.add("4/-2", "4"));
        assertEquals("0", GFrac.mult("5", ""));
        assertThrows(ArithmeticException.class, () -> GFrac.div("1/2", "0"));
        // A zero denominator inside an operand also throws, as Fraction's constructor does.
        assertThrows(ArithmeticException.class, () -> GFrac.add("1/0", "1"));
        assertThrows(NumberFormatException.class, () -> GFrac.add("a", "1"));
    }

    @Test
    public void daysBetweenDates() {
        // Two date forms are accepted, MM/dd/yy and dd.MM.yyyy, and they can be mixed. The sign
        // follows the argument order.
        assertEquals("30", GFrac.getDaysBetween("01/01/20", "01/31/20"));
        assertEquals("-30", GFrac.getDaysBetween("31.01.2020", "01.01.2020"));
        assertEquals("10", GFrac.getDaysBetween("01.01.2020", "01/11/20"));
        assertEquals("-10", GFrac.getDaysBetween("01/11/20", "01.01.2020"));
        assertThrows(IllegalArgumentException.class, () -> GFrac.getDaysBetween("soon", "01/01/20"));
        assertThrows(IllegalArgumentException.class, () -> GFrac.getDaysBetween("01/01/20", "soon"));
        TimeZone zone = TimeZone.getDefault();
        // This zone's spring clock change falls in the range, so one day lasts 23 hours, yet the
        // count must still be 9.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            assertEquals("9", GFrac.getDaysBetween("03/01/20", "03/10/20"));
        } finally {
            // Restoring the default zone keeps other tests unaffected.
            TimeZone.setDefault(zone);
        }
    }
}
