/*
 * Immutable rational numbers over long. The constructor divides both parts by their gcd and moves
 * the sign onto the numerator. Each arithmetic method cross-multiplies and passes the raw result
 * back through that constructor, so every returned value is already reduced.
 */
package com.galdevex.polynomialcalculation.classes;

/**
 * A fraction kept in lowest terms with the sign on the numerator, as GFrac builds and prints it.
 */
public class Fraction {
    private final long numerator;
    private final long denominator;

    /**
     * @throws ArithmeticException if the denominator is zero
     */
    public Fraction(long numerator, long denominator) {
        if (denominator == 0) {
            throw new ArithmeticException("Denominator is zero");
        }
        // A zero numerator gives gcd(0, d) = |d|, so 0/5 becomes 0/1.
        long gcd = gcd(Math.abs(numerator), Math.abs(denominator));
        if (denominator < 0) {
            // A negative gcd flips both signs: 4/-2 has gcd 2, which becomes -2, giving -2/1.
            gcd = -gcd;
        }
        this.numerator = numerator / gcd;
        this.denominator = denominator / gcd;
    }

    /**
     * Euclid's algorithm. The constructor only passes absolute values.
     */
    private static long gcd(long a, long b) {
        while (b != 0) {
            long r = a % b;
            a = b;
            b = r;
        }
        return a;
    }

    public Fraction plus(Fraction b) {
        return new Fraction(numerator * b.denominator + b.numerator * denominator, denominator * b.denominator);
    }

    public Fraction minus(Fraction b) {
        return new Fraction(numerator * b.denominator - b.numerator * denominator, denominator * b.denominator);
    }

    public Fraction times(Fraction b) {
        return new Fraction(numerator * b.numerator, denominator * b.denominator);
    }

    /**
     * @throws ArithmeticException if b is zero
     */
    public Fraction dividedBy(Fraction b) {
        // A zero divisor puts its zero numerator into the new denominator, so the constructor
        // throws.
        return new Fraction(numerator * b.denominator, denominator * b.numerator);
    }

    /**
     * @return "n/d", or "n" where the denominator is 1
     */
    @Override
    public String toString() {
        return denominator == 1 ? String.valueOf(numerator) : numerator + "/" + denominator;
    }
}
