package com.galdevex.polynomialcalculation.classes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GFrac {

    /**
     * To make an adition between two fractions
     * @param f1 first fraction
     * @param f2 second fraction
     * @return the result from operation
     */
    public static String add(String f1, String f2){
        // An empty field counts as zero, so a blank second operand gives f1 + 0.
        if (f1.equals("")) {
            f1 = "0";
        }
        if (f2.equals("")) {
            f2 = "0";
        }

        Fraction fraction1, fraction2;
        // "3/4" becomes numerator 3 and denominator 4, and "5" becomes 5/1. Only the first two
        // parts of the split are read, and non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        if(f1.contains("/")){
            fraction1 = new Fraction(Integer.parseInt(f1.split("/")[0]),
                    Integer.parseInt(f1.split("/")[1]));
        }else{
            fraction1 = new Fraction(Integer.parseInt(f1), 1L);
        }
        if(f2.contains("/")){
            fraction2 = new Fraction(Integer.parseInt(f2.split("/")[0]),
                    Integer.parseInt(f2.split("/")[1]));
        }else{
            fraction2 = new Fraction(Integer.parseInt(f2), 1L);
        }

        return fraction1.plus(fraction2).toString();
    }

    /**
     * To make a subtraction between two fractions
     * @param f1 first fraction
     * @param f2 second fraction
     * @return the result from operation
     */
    public static String sub(String f1, String f2){
        // The empty-to-zero rule and parsing match add(); only the final operation differs.
        if (f1.equals("")) {
            f1 = "0";
        }
        if (f2.equals("")) {
            f2 = "0";
        }

        Fraction fraction1, fraction2;
        if(f1.contains("/")){
            fraction1 = new Fraction(Integer.parseInt(f1.split("/")[0]),
                    Integer.parseInt(f1.split("/")[1]));
        }else{
            fraction1 = new Fraction(Integer.parseInt(f1), 1L);
        }
        if(f2.contains("/")){
            fraction2 = new Fraction(Integer.parseInt(f2.split("/")[0]),
                    Integer.parseInt(f2.split("/")[1]));
        }else{
            fraction2 = new Fraction(Integer.parseInt(f2), 1L);
        }

        return fraction1.minus(fraction2).toString();
    }

    /**
     * To make a multiplication between two fractions
     * @param f1 first fraction
     * @param f2 second fraction
     * @return the result from operation
     */
    public static String mult(String f1, String f2){
        // The empty-to-zero rule and parsing match add(); only the final operation differs.
        if (f1.equals("")) {
            f1 = "0";
        }
        if (f2.equals("")) {
            f2 = "0";
        }

        Fraction fraction1, fraction2;
        if(f1.contains("/")){
            fraction1 = new Fraction(Integer.parseInt(f1.split("/")[0]),
                    Integer.parseInt(f1.split("/")[1]));
        }else{
            fraction1 = new Fraction(Integer.parseInt(f1), 1L);
        }
        if(f2.contains("/")){
            fraction2 = new Fraction(Integer.parseInt(f2.split("/")[0]),
                    Integer.parseInt(f2.split("/")[1]));
        }else{
            fraction2 = new Fraction(Integer.parseInt(f2), 1L);
        }

        return fraction1.times(fraction2).toString();
    }

    /**
     * To make a division between two fractions
     * @param f1 first fraction
     * @param f2 second fraction
     * @return the result from operation
     */
    public static String div(String f1, String f2){
        // The empty-to-zero rule and parsing match add(), so an empty divisor is read as 0.
        if (f1.equals("")) {
            f1 = "0";
        }
        if (f2.equals("")) {
            f2 = "0";
        }

        Fraction fraction1, fraction2;
        if(f1.contains("/")){
            fraction1 = new Fraction(Integer.parseInt(f1.split("/")[0]),
                    Integer.parseInt(f1.split("/")[1]));
        }else{
            fraction1 = new Fraction(Integer.parseInt(f1), 1L);
        }
        if(f2.contains("/")){
            fraction2 = new Fraction(Integer.parseInt(f2.split("/")[0]),
                    Integer.parseInt(f2.split("/")[1]));
        }else{
            fraction2 = new Fraction(Integer.parseInt(f2), 1L);
        }

        return fraction1.dividedBy(fraction2).toString();
    }


    /**
     * Function to calculate difference between two dates
     * @param s1 start date (MM/dd/yy or dd.MM.yyyy)
     * @param s2 stop date (MM/dd/yy or dd.MM.yyyy)
     * @return the difference between (in days)
     * @throws IllegalArgumentException if a date does not parse
     */
    public static String getDaysBetween(String s1, String s2){
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy");
        Date d1 = null;
        Date d2 = null;

        // A dot selects day-first parsing, so "03.04.2020" is 3 April, while "03/04/20" is read
        // month-first as 4 March.
        if (s1.contains(".")) {
            format = new SimpleDateFormat("dd.MM.yyyy");
        }

        // Both dates are read in UTC, where every day has 24 hours, so a daylight-saving change
        // between them does not cost a day.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            d1 = format.parse(s1);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }

        // s2 picks its own pattern, so the two dates may be written in different formats.
        if (s2.contains(".")) {
            format = new SimpleDateFormat("dd.MM.yyyy");
        } else {
            format = new SimpleDateFormat("MM/dd/yy");
        }

        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            d2 = format.parse(s2);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }

        //in milliseconds
        long diff = d2.getTime() - d1.getTime();

        // 24*60*60*1000 = 86,400,000 ms, which fits in an int. Integer division truncates, so 36
        // hours gives 1 day and minus 36 hours gives -1.
        long diffDays = diff / (24 * 60 * 60 * 1000);
        return String.valueOf(diffDays);
    }
}
