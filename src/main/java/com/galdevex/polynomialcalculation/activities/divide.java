/*
 * Screen for dividing one polynomial by another, typed on an on-screen keypad into two text
 * fields. Keypad clicks go through onClick to add_string_break, which edits whichever field has
 * focus at its cursor. The equal button sets operation to "div" and calls GenerateResult. That
 * method parses each field into a coefficient array indexed by exponent, divides the two as
 * GPolynom objects, and passes the result text through setResult before showing it. The point
 * button switches three key labels, and the add, subtract and power keys read their own label to
 * decide which character to insert.
 */
package com.galdevex.polynomialcalculation.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.galdevex.polynomialcalculation.R;
import com.galdevex.polynomialcalculation.classes.GPolynom;

public class divide extends AppCompatActivity implements View.OnClickListener {

    private EditText etFunc,
            etFunc2;
    private Button button0,
            button1,
            button2,
            button3,
            button4,
            button5,
            button6,
            button7,
            button8,
            button9,
            btnReset,
            btnEqual,
            btnDel,
            btnAdd,
            btnSub,
            btnPoint,
            btnPower,
            btnfx,
            btnApps;

    /**
     * True while the keys show "+", "-" and "^"; false while they show ".", "/" and "*". Flipped
     * only by the btnPoint branch of onClick.
     */
    private boolean changeText = true;
    TextView tvRes;
    /**
     * text_a and text_b keep the raw field text from the last calculation; operation must be "div"
     * before GenerateResult runs, or the result stays an empty string.
     */
    String text_a = "", text_b = "", operation="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divide);
        init();
        // Must follow init, because it uses the fields that init looks up.
        hideSoftKeyboard();

        ActionBar bar = getSupportActionBar();
        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
        setTitle("Divide Polynomials");
    }

    private void init() {
        etFunc = findViewById(R.id.etFirst);
        etFunc2 = findViewById(R.id.etSecond);
        tvRes = findViewById(R.id.tvResult);
        button0 = findViewById(R.id.btnZero);
        button1 = findViewById(R.id.btnOne);
        button2 = findViewById(R.id.btnTwo);
        button3 = findViewById(R.id.btnThree);
        button4 = findViewById(R.id.btnFour);
        button5 = findViewById(R.id.btnFive);
        button6 = findViewById(R.id.btnSix);
        button7 = findViewById(R.id.btnSeven);
        button8 = findViewById(R.id.btnEight);
        button9 = findViewById(R.id.btnNine);
        btnReset = findViewById(R.id.btnReset);
        btnEqual = findViewById(R.id.btnEqual);
        btnDel = findViewById(R.id.btnDel);
        btnAdd = findViewById(R.id.btnadd);
        btnSub = findViewById(R.id.btnSubt);
        btnPower = findViewById(R.id.btnPower);
        btnfx = findViewById(R.id.ex);
        btnPoint = findViewById(R.id.btnPoint);
        btnApps = findViewById(R.id.btnMoreapps);
        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnEqual.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnSub.setOnClickListener(this);
        btnPower.setOnClickListener(this);
        btnfx.setOnClickListener(this);
        btnPoint.setOnClickListener(this);
        btnApps.setOnClickListener(this);
    }

    /**
     * On API 21 and later, focusing a field no longer opens the system keyboard, so text comes
     * only from the keypad; older versions just make the text selectable.
     */
    private void hideSoftKeyboard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etFunc.setShowSoftInputOnFocus(false);
            etFunc2.setShowSoftInputOnFocus(false);
        } else {
            etFunc.setTextIsSelectable(true);
            etFunc2.setTextIsSelectable(true);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == button0) {
            add_string_break("0");
        } else if (view == button1) {
            add_string_break("1");
        } else if (view == button2) {
            add_string_break("2");
        } else if (view == button3) {
            add_string_break("3");
        } else if (view == button4) {
            add_string_break("4");
        } else if (view == button5) {
            add_string_break("5");
        } else if (view == button6) {
            add_string_break("6");
        } else if (view == button7) {
            add_string_break("7");
        } else if (view == button8) {
            add_string_break("8");
        } else if (view == button9) {
            add_string_break("9");
        } else if (view == btnReset) {
            etFunc.setText(null);
            etFunc2.setText(null);
            tvRes.setText(null);
        } else if (view == btnDel) {
            add_string_break("del");
        } else if (view == btnAdd) {
            // The label, set by the btnPoint toggle, decides the character, so one button inserts
            // either "+" or ".".
            if (btnAdd.getText().equals("+")) {
                add_string_break("+");
            } else {
                add_string_break(".");
            }
        } else if (view == btnSub) {
            if (btnSub.getText().equals("-")) {
                add_string_break("-");
            } else {
                add_string_break("/");
            }
        } else if (view == btnPoint) {
            // Toggles all three dual-purpose labels together so each insert branch below stays
            // consistent with what the user sees.
            if (changeText) {
                btnAdd.setText(".");
                btnSub.setText("/");
                btnPower.setText("*");
                btnPoint.setText("+/-");
                changeText = false;
            } else {
                btnAdd.setText("+");
                btnSub.setText("-");
                btnPower.setText("^");
                btnPoint.setText("*/.");
                changeText = true;
            }
        } else if (view == btnPower) {
            if (btnPower.getText().equals("^")) {
                add_string_break("^");
            } else {
                add_string_break("*");
            }
        } else if (view == btnfx) {
            add_string_break("x");
        } else if (view == btnEqual) {
            // Any exception during parsing, such as a non-numeric exponent or an exponent above
            // 1000 overflowing the coefficient arrays, ends in this toast and leaves the previous
            // result on screen.
            operation = "div";
            try {
                this.GenerateResult();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
            }
        }else if(view == btnApps){
            // Opens the developer's store page with an ACTION_VIEW intent in whatever app handles
            // it.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Math+Apps"));
            startActivity(i);
        }
    }


    /**
     * Writes into the first field unless the second one has focus. Every token passed here is one
     * character long, which the cursor arithmetic relies on.
     */
    public void add_string_break(String append) {

        EditText editText = findViewById(R.id.etFirst);

        if (findViewById(R.id.etFirst).hasFocus()) {
            editText = findViewById(R.id.etFirst);
        } else if (findViewById(R.id.etSecond).hasFocus()) {
            editText = findViewById(R.id.etSecond);
        }

        // getSelectionStart gives -1 when the field has no cursor, so the token then goes at the
        // end.
        int pos = editText.getSelectionStart(); //Cursor position
        if (pos < 0) pos = editText.getText().toString().length();

        // The comparison is by reference; the "del" literal passed from onClick is the same
        // interned string, so it reaches the delete branch.
        if (append != "del") {

            String current = editText.getText().toString();

            editText.setText(current.substring(0, pos) + append +
                    current.substring(pos, current.length()));
            pos = pos + 1;
            editText.setSelection(pos);

        }

        else {

            String current = editText.getText().toString();

            // Removes the character just before the cursor, for example "3x^2" with cursor 4
            // becomes "3x^" with cursor 3; at position 0 nothing is removed.
            editText.setText(current.substring(0, Math.max(pos - 1, 0)) + current.substring(pos, current.length()));
            editText.setSelection(Math.max(pos - 1, 0));

        }
    }


    public void GenerateResult() {

        // Index equals exponent, so only exponents 0 to 1000 fit.
        double[] polynom1 = new double[1001];
        double[] polynom2 = new double[1001];

        for (int i = 0; i < polynom1.length; i++) {
            polynom1[i]=0;
        }

        for (int i = 0; i < polynom2.length; i++) {
            polynom2[i]=0;
        }

        String f1 = etFunc.getText().toString(); //get text from edittext
        String f2 = etFunc2.getText().toString(); //get text from edittext

        text_a = f1;
        text_b = f2;

        // Parentheses are not parsed; such input is treated as the zero polynomial.
        if(f1.contains("(") || f1.contains(")"))
            f1 = "0";

        if(f2.contains("(") || f2.contains(")"))
            f2 = "0";

        // Gives a bare "-x" an explicit coefficient. The loops below then insert "*" before any x
        // not preceded by "*", "+" or "-", so "3x^2-x" becomes "3*x^2-1*x". A leading x at index 0
        // is left as is.
        f1 = f1.replace("-x", "-1x");
        f2 = f2.replace("-x", "-1x");

        for( int i = 1; i< f1.length(); i++){
            if(f1.charAt(i) == 'x' &&
                    f1.charAt(i-1) != '*'&&
                    f1.charAt(i-1) != '+' &&
                    f1.charAt(i-1) != '-'){
                f1 = f1.substring(0, i) + "*"+  f1.substring(i, f1.length());}
        }

        for( int i = 1; i< f2.length(); i++){
            if(f2.charAt(i) == 'x' && f2.charAt(i-1) != '*'&&
                    f2.charAt(i-1) != '+' &&
                    f2.charAt(i-1) != '-'){
                f2 = f2.substring(0, i) + "*"+  f2.substring(i, f2.length());}
        }

        // encode '+', '^' and '*' as 'p', 'q' and 'v' so the terms can be split on 'p'
        f1 = f1.replace("-", "+-");
        // Dropping the leading "+" avoids an empty first term when the input starts with a minus
        // sign. For example "3*x^2+-1*x+4" encodes to "3vxq2p-1vxp4" and splits into "3vxq2",
        // "-1vx" and "4".
        if(f1.startsWith("+-")){
            f1 = f1.substring(1, f1.length());
        }
        f1 = f1.replace("+", "p").replace("^", "q").replace("*","v");

        f2 = f2.replace("-", "+-");
        if(f2.startsWith("+-")){
            f2 = f2.substring(1, f2.length());
        }
        f2 = f2.replace("+", "p").replace("^", "q").replace("*","v");

        String[] f1_split = f1.split("p");
        String[] f2_split = f2.split("p");

        for (int i = 0; i < f1_split.length; i++) {

            // A power term splits on "q" into base and exponent. "3vxq2" gives coefficient "3"
            // (the text before "v"), added at index 2. A bare "xq2" has no "v" and adds 1, or -1
            // if it carries a minus sign.
            if(f1_split[i].contains("q")){
                String[] x = f1_split[i].split("q");
                if(x.length > 0 && x[0].contains("v")){

                    String[] a = x[0].split("v");
                    polynom1[Integer.parseInt(x[1])] = polynom1[Integer.parseInt(x[1])] + str_double(a[0]);
                }

                else if(x[0].contains("-")){
                    polynom1[Integer.parseInt(x[1])] = polynom1[Integer.parseInt(x[1])] - 1;
                }

                else{
                    polynom1[Integer.parseInt(x[1])] = polynom1[Integer.parseInt(x[1])] + 1;
                }
            }

            else if(f1_split[i].contains("x")){

                String[] x = f1_split[i].split("x");
                if(x.length > 0 && x[0].contains("v")){
                    String[] a = x[0].split("v");
                    polynom1[1] = polynom1[1] + str_double(a[0]);
                }

                else if(f1_split[i].contains("-")){
                    polynom1[1] = polynom1[1] - 1;
                }

                else{
                    polynom1[1] = polynom1[1] + 1;
                }
            }
            else{
                // Constants go to index 0; an empty field yields one empty term, which str_double
                // turns into 0.
                polynom1[0] = polynom1[0] + str_double(f1_split[i]);
            }
        }

        for (int i = 0; i < f2_split.length; i++) {

            // Same parsing as the first field, except that here a power term without "v" adds 1
            // whatever its sign.
            if(f2_split[i].contains("q")){
                String[] x = f2_split[i].split("q");
                if(x.length > 0 && x[0].contains("v")){

                    String[] a = x[0].split("v");

                    polynom2[Integer.parseInt(x[1])] = polynom2[Integer.parseInt(x[1])] +
                            (str_double(a[0]));
                }

                else{
                    polynom2[Integer.parseInt(x[1])] =
                            polynom2[Integer.parseInt(x[1])] + 1;
                }
            }

            else if(f2_split[i].contains("x")){

                String[] x = f2_split[i].split("x");
                if(x.length > 0 && x[0].contains("v")){
                    String[] a = x[0].split("v");
                    polynom2[1] = (polynom2[1] + str_double(a[0]));
                }

                else if(f2_split[i].contains("-")){
                    polynom2[1] = polynom2[1] - 1;
                }

                else{
                    polynom2[1] = (polynom2[1] + 1);
                }
            }
            else{
                polynom2[0] = polynom2[0] + str_double(f2_split[i]);
            }
        }

        GPolynom a = new GPolynom(polynom1);
        GPolynom b = new GPolynom(polynom2);
        String s = "";

        // Only "div" produces output; any other operation value shows an empty result.
        if(operation.equals("div")){
            s = a.divide(b).toString();
        }

        tvRes.setText(setResult(s));
    }

/**
 * Tidies the GPolynom text: ".0" is dropped before "*", "+", "-", "/" and at the end, then unit
 * coefficients on x are removed, so "2.0*x+1.0" becomes "2*x+1".
 */
public String setResult(String output){
    output = output.replace(".0*", "*");
    output = output.replace(".0+", "+");
    output = output.replace(".0-", "-");
    output = output.replace(".0/", "/");

    if(output.endsWith(".0")){
        output = output.substring(0, output.length()-2);
    }

    output = output.replace("+1*x", "+x");
    output = output.replace("-1*x", "-x");

    // "1*x^2" loses its first two characters and becomes "x^2".
    if(output.startsWith("1*x")){
        output = output.substring(2, output.length());
    }

    // "-1*x^2" keeps the sign and drops "-1*" to give "-x^2".
    if(output.startsWith("-1*x")){
        output = "-"+output.substring(3, output.length());
    }

    return output;
}

/**
 * Accepts a comma as decimal separator and one "a/b" fraction, so "3/4" gives 0.75. A zero
 * denominator gives infinity rather than an exception, and any text that fails to parse, including
 * an empty string, counts as 0.
 */
public Double str_double(String str){
        str = str.replace(",",".");
    double result = 0.0;
        try {
            String[] a;
            if(str.contains("/")){
                a = str.split("[/]");
                result = Double.parseDouble(a[0]) / Double.parseDouble(a[1]);
            }
            else{
                result = Double.parseDouble(str);
            }
        } catch (Exception e) {
            result = 0;
        }

        return result;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the action bar's home arrow is handled here, by acting like the back button; every
        // other item goes to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        onBackPressed();
        return true;
    }
}
