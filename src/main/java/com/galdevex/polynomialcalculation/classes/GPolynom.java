package com.galdevex.polynomialcalculation.classes;

public class GPolynom {
    /**
     * coeff[i] is the coefficient of x^i, for exponents 0..MAXCO.
     */
    private double coeff[];
    private boolean state;
    public final int MAXCO=1000;

    /**
     * Main constructor
     */
    public GPolynom() {
        // 1001 slots. The new polynomial is the constant 1, not zero, so result builders call
        // zero() first.
        coeff = new double[MAXCO+1];
        coeff[0]=1;
        for (int i=1; i<=MAXCO; i++)
            coeff[i]=0;
        state=true;

    }

    /**
     * Constructor overloar to create a polynom from an array
     * @param coeff given array
     */
    public GPolynom(double[] coeff){
        // The given array is stored itself, not copied. Every method indexes up to MAXCO, so it
        // needs at least MAXCO+1 entries.
        this.coeff=coeff;
        state=true;
    }
    /**
     * Method that returns the exponent of the first nonzero coefficient
     * @return exponent or -1 if there is no one
     */
    private int FirstCo() {
        // Scans from the highest exponent down, so this returns the degree; the zero polynomial
        // gives -1.
        for (int i=MAXCO; i>=0; i--)
            if (coeff[i]!=0)
                return i;
        return -1;
    }

    /**
     * Method that make a copy of the current polynom
     * @return the polinom copy
     */
    private GPolynom copy() {
        GPolynom a = new GPolynom();
        for (int i=0; i<=MAXCO; i++)
            a.coeff[i]=coeff[i];
        return a;
    }
    /**
     * Method that set the coefficient with given index to a given value
     * @param k coefficient index
     * @param coef value for the coefficient
     * @return true if the set was successful
     */
    public boolean setterm(int k, double coef) {
        // An index outside 0..MAXCO leaves the polynomial unchanged.
        if ((k>MAXCO) || (k<0))
            return false;
        coeff[k]=coef;
        return  true;
    }

    /**
     * Method that set all coefficients to zero
     */
    public  void zero() {
        for (int i=0; i<=MAXCO; i++)
            coeff[i]=0;
        // Also resets state, so an invalid result can be reused.
        state=true;
    }

    /**
     * Method that returns a coeffiicent for a given index
     * @param k searched coefficient index
     * @return coefficient value
     */
    public double getterm(int k) {
        // Exponents outside 0..MAXCO read as zero coefficients.
        if ((k>MAXCO) || (k<0))
            return 0;
        return coeff[k];
    }

    /**
     * Method that returns if a polynom was correctly created
     * @return true if polynom state is valid
     */
    public boolean isvalid() {
        return state;
    }

    /**
     * Method to evaluate the polynom
     * @param x value to be evaluated
     * @return value result
     */
    public double evaluate(double x) {
        // An invalid polynomial evaluates to 0.
        if (!state)
            return 0;
        double s=coeff[0];
        // Zero coefficients are skipped: a high power of x can overflow to infinity, and 0 times
        // infinity would make the sum NaN.
        for (int i=1; i<=MAXCO; i++)
            if (coeff[i]!=0)
                s=s+coeff[i]*Math.pow(x,i);
        return s;
    }

    /**
     * Method that adds the polynom with another poynom
     * @param b other polynom
     * @return new polynom, the result of the sum
     */
    public GPolynom add(GPolynom b) {
        GPolynom s = new GPolynom();
        for (int i=0; i<=MAXCO; i++)
            s.coeff[i]=coeff[i]+b.coeff[i];
        return s;
    }

    /**
     * Method that subtract the polynom with another poynom
     * @param b other polynom
     * @return new polynom, the result of the subtraction
     */
    public GPolynom subtract(GPolynom b) {
        GPolynom s = new GPolynom();
        for (int i=0; i<=MAXCO; i++)
            s.coeff[i]=coeff[i]-b.coeff[i];
        return s;
    }

    /**
     * Method that multiply the polynom with another poynom
     * @param b other polynom
     * @return new polynom, the result of the multiplication
     */
    public GPolynom multiply(GPolynom b) {
        GPolynom s = new GPolynom();
        // Needed because a new GPolynom holds 1 in slot 0, which would add 1 to the product.
        s.zero();
        if ((FirstCo()==-1) || (b.FirstCo()==-1))
            return s;
        // The product degree is the sum of the degrees; 600 + 500 = 1100 would index past the
        // array, so the result is marked invalid.
        if (FirstCo()+b.FirstCo()>MAXCO) {
            s.state=false;
            return s;
        }
        int i1,i2;
        for (i1=FirstCo(); i1>=0; i1--)
            for (i2= b.FirstCo(); i2>=0; i2--)
                s.coeff[i1+i2]+=coeff[i1]* b.coeff[i2];
        return s;
    }

    /**
     * Method that makes a comparison between two polynoms
     * @param b other polynom
     * @return true if they are equal
     */
    public boolean equal(GPolynom b) {
        boolean c=true;
        for (int i=0; i<=MAXCO && c; i++)
            if (b.coeff[i]!=coeff[i])
                c=false;
        return c;
    }

    /**
     * Method that divide the polynom with another poynom
     * @param b other polynom
     * @return new polynom, the result of the division
     */
    public GPolynom divide(GPolynom b) {
        GPolynom s = new GPolynom();
        s.zero();
        GPolynom aux;
        GPolynom a = copy();
        GPolynom c = new GPolynom();
        c.zero();
        // A zero divisor leaves s invalid and all-zero, and the loop never runs.
        if (b.equal(c)) {
            //division by zero
            s.state=false;
        }

        // Each step cancels a's leading term. For (x^2+3x+2)/(x+1), step one gives x with
        // remainder 2x+2, step two gives 2 with remainder 0, which has degree -1 and ends the
        // loop.
        while (s.state && a.FirstCo()>=b.FirstCo()) {
            double coef= a.getterm(a.FirstCo())/ b.getterm(b.FirstCo());
            s.coeff[a.FirstCo()- b.FirstCo()]=coef;
            aux = new GPolynom();
            // Clears the default 1 in slot 0, so aux is the single term coef*x^k.
            aux.zero();
            aux.coeff[a.FirstCo()- b.FirstCo()]=coef;
            a=a.subtract(aux.multiply(b));
            // The cancelled term can keep a rounding residue, e.g. x-(1/49)*49x; it is cleared
            // so the degree drops.
            a.coeff[aux.FirstCo()+ b.FirstCo()]=0;
        }
        return s;
    }

    /**
     * Method that returns modulo from a polynom
     * @param b other polynom
     * @return new polynom, the result of the module
     */
    public GPolynom modulus(GPolynom b) {
        GPolynom q = divide(b);
        // Remainder is a - (a/b)*b. For (x^2+1) mod (x+1), quotient x-1 times x+1 gives x^2-1,
        // leaving 2. A zero divisor leaves the remainder invalid, as it does the quotient.
        GPolynom r = subtract(q.multiply(b));
        // Terms at or above the divisor's degree can only be rounding residue, as when its leading
        // coefficient is 49, and are cleared.
        for (int i=b.FirstCo(); i>=0 && i<=MAXCO; i++)
            r.coeff[i]=0;
        r.state = q.state;
        return r;
    }

    /**
     * Method that returns the polynom as a String
     * @return result String
     */
    @Override
    public String toString() {
        String s="";
        int countRows = 1;
        for (int i=MAXCO; i>=2; i--) {
            // The break is checked before a term is added, so a line can run past 15 characters,
            // and earlier newlines count toward the length.
            if(s.length()>countRows*15) {
                s = s+"\n";
                countRows++;
            }
            // "+" is added only after an earlier term; negative values carry their own "-".
            // Coefficients {-1, 0, 2} print as "2.0*x^2-1.0".
            if (getterm(i)>0) {
                if (s.length()>0)
                    s=s+"+"+getterm(i)+"*x^"+i;
                else
                    s=s+getterm(i)+"*x^"+i;
            }
            else if (getterm(i)<0) {
                s=s+getterm(i)+"*x^"+i;
            }
        }
        if(s.length()>countRows*15) {
            s = s+"\n";
            countRows++;
        }
        if (getterm(1)>0) {
            if (s.length()>0)
                s=s+"+"+getterm(1)+"*x";
            else
                s=s+getterm(1)+"*x";
        }
        else if (getterm(1)<0) {
            s=s+getterm(1)+"*x";
        }
        if(s.length()>countRows*15) {
            s = s+"\n";
        }
        if (getterm(0)>0) {
            if (s.length()>0)
                s=s+"+"+getterm(0);
            else
                s=s+getterm(0);
        }
        else if (getterm(0)<0) {
            s=s+getterm(0);
        }
        // All-zero coefficients print as "0".
        if (s.length()==0)
            s="0";
        return s;
    }

}
