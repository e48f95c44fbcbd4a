/*
 * Lets the user type two polynomials in x on an on-screen keypad and shows their sum. Each button
 * press goes through onClick to add_string_break, which edits whichever of the two fields has
 * focus, at its caret. The equals button sets operation to plus and calls GenerateResult.
 * GenerateResult rewrites each field's text into letter-separated terms and adds up coefficients
 * in arrays indexed by exponent. It then adds the two GPolynom objects and passes the text through
 * setResult for display, and any exception during the calculation becomes a short toast instead.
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

/**
 * Serves as the click listener for every keypad button, so onClick tells the source apart by
 * comparing view references.
 */
public class add extends AppCompatActivity implements View.OnClickListener {
    /**
     * True while the keypad shows its normal labels (+, -, ^); btnPoint flips it and swaps three
     * buttons to their alternate characters.
     */
    private boolean changeText = true;
    /**
     * Raw text of each field as read at the last equals press, captured before any rewriting.
     */
    String text_a = "";
    String text_b = "";
    /**
     * Set to plus by the equals button just before GenerateResult runs.
     */
    String operation = "";
    private Button button0;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button btnReset;
    private Button btnEqual;
    private Button btnDel;
    private Button btnAdd;
    private Button btnSub;
    private Button btnPower;
    private Button btnfx;
    private Button btnPoint;
    private Button btnApps;

    private EditText etFunc;
    private EditText etFunc2;
    TextView tvRes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        init();
        // Runs after init because it uses the field references that init assigns.
        hideSoftKeyboard();
        ActionBar actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        setTitle("Add Polynomials");
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout; it registers
     * this activity as the listener for all nineteen buttons.
     */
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

    private void hideSoftKeyboard() {
        // From API 21 on, focusing a field no longer raises the soft keyboard, so input comes from
        // the keypad buttons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etFunc.setShowSoftInputOnFocus(false);
            etFunc2.setShowSoftInputOnFocus(false);
        } else {
            etFunc.setTextIsSelectable(true);
            etFunc2.setTextIsSelectable(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == button0) {
            add_string_break("0");
        } else if (v == button1) {
            add_string_break("1");
        } else if (v == button2) {
            add_string_break("2");
        } else if (v == button3) {
            add_string_break("3");
        } else if (v == button4) {
            add_string_break("4");
        } else if (v == button5) {
            add_string_break("5");
        } else if (v == button6) {
            add_string_break("6");
        } else if (v == button7) {
            add_string_break("7");
        } else if (v == button8) {
            add_string_break("8");
        } else if (v == button9) {
            add_string_break("9");
        } else if (v == btnReset) {
            etFunc.setText("");
            etFunc2.setText("");
            tvRes.setText("");
        } else if (v == btnDel) {
            add_string_break("del");
        } else if (v == btnAdd) {
            // The current label decides the character: after the toggle this button inserts a
            // decimal point instead of a plus.
            if (btnAdd.getText().equals("+")) {
                add_string_break("+");
            } else {
                add_string_break(".");
            }
        } else if (v == btnSub) {
            if (btnSub.getText().equals("-")) {
                add_string_break("-");
            } else {
                add_string_break("/");
            }
        } else if (v == btnPoint) {
            // Swaps between the normal set (+, -, ^) and the alternate set (., /, *); the matching
            // branches above read these labels back.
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
        } else if (v == btnPower) {
            if (btnPower.getText().equals("^")) {
                add_string_break("^");
            } else {
                add_string_break("*");
            }
        } else if (v == btnfx) {
            add_string_break("x");
        } else if (v == btnEqual) {
            operation = "plus";
            try {
                GenerateResult();
            } catch (Exception e) {
                // Parse errors such as a non-integer exponent, or an exponent above 1000 that
                // overruns the coefficient arrays, end here as a toast.
                Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
            }
        }else if (v == btnApps){
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(i);
        }
    }

    public void add_string_break(String string) {
        // Falls back to the first field when neither field has focus.
        EditText et_txtFunction = findViewById(R.id.etFirst);// to be modified by
        // focus
        if (findViewById(R.id.etFirst).hasFocus()) {
            et_txtFunction = findViewById(R.id.etFirst);
        } else if (findViewById(R.id.etSecond).hasFocus()) {
            et_txtFunction = findViewById(R.id.etSecond);
        }
        // A negative selection start means there is no caret, so the insertion point falls back to
        // the end of the text.
        int index = et_txtFunction.getSelectionStart();
        if (index < 0) {
            index = et_txtFunction.getText().toString().length();
        }
        if (string != "del") {
            String string2 = et_txtFunction.getText().toString();
            et_txtFunction.setText(string2.substring(0, index) + string
                    + string2.substring(index, string2.length()));
            // Every token sent from onClick other than del is one character long, so index + 1
            // puts the caret just after it.
            et_txtFunction.setSelection(index + 1);
        } else {
            String string2 = et_txtFunction.getText().toString();
            // Deletes the character before the caret; at index 0 the max keeps both cuts at 0, so
            // nothing is removed.
            et_txtFunction.setText(string2.substring(0, Math.max(index - 1, 0))
                    + string2.substring(index, string2.length()));
            et_txtFunction.setSelection(Math.max(index - 1, 0));
        }
    }

    public void GenerateResult() {
        // The coefficient of x^k is stored at index k, so exponents 0 through 1000 fit.
        double[] array1 = new double[1001];
        double[] array2 = new double[1001];
        for (int i = 0; i < array1.length; i++) {
            array1[i] = 0.0;
        }
        for (int i = 0; i < array2.length; i++) {
            array2[i] = 0.0;
        }
        String strFn1 = etFunc.getText().toString();
        String strFn2 = etFunc2.getText().toString();
        text_a = strFn1;
        text_b = strFn2;
        // A field containing a parenthesis is treated as the zero polynomial.
        if (strFn1.contains("(") || strFn1.contains(")")) {
            strFn1 = "0"; // parentheses are not supported
        }
        if (strFn2.contains("(") || strFn2.contains(")")) {
            strFn2 = "0"; // parentheses are not supported
        }
        // Gives a bare negative x an explicit coefficient, for example -x^2 becomes -1x^2, which
        // the next loop turns into -1*x^2.
        strFn1 = strFn1.replace("-x", "-1x");
        strFn2 = strFn2.replace("-x", "-1x");
        // Inserts * before each x not already preceded by *, + or -. The string grows inside the
        // loop, but after an insert the x moves to i + 1, where its predecessor is now *, so no x
        // gets two. An x at index 0 is never checked and stays bare.
        for (int i = 1; i < strFn1.length(); i++) {
            if (strFn1.charAt(i) == 'x' && strFn1.charAt(i - 1) != '*' && strFn1.charAt(i - 1) != '+' && strFn1.charAt(i - 1) != '-') {
                strFn1 = strFn1.substring(0, i) + "*" + strFn1.substring(i, strFn1.length());
            }
        }
        for (int i = 1; i < strFn2.length(); i++) {
            if (strFn2.charAt(i) == 'x' && strFn2.charAt(i - 1) != '*' && strFn2.charAt(i - 1) != '+' && strFn2.charAt(i - 1) != '-') {
                strFn2 = strFn2.substring(0, i) + "*" + strFn2.substring(i, strFn2.length());
            }
        }
        // Prefixing each minus with a plus lets the split on plus keep each sign inside its term;
        // a leading +- is trimmed so the first term is not empty.
        strFn1 = strFn1.replace("-", "+-");
        if (strFn1.startsWith("+-")) {
            strFn1 = strFn1.substring(1, strFn1.length());
        }
        // The operators become letters because String.split takes a regular expression, in which
        // +, ^ and * are special. Example: 3x^2-x+5 is now 3vxq2p-1vxp5.
        strFn1 = strFn1.replace("+", "p").replace("^", "q").replace("*", "v");
        strFn2 = strFn2.replace("-", "+-");
        if (strFn2.startsWith("+-")) {
            strFn2 = strFn2.substring(1, strFn2.length());
        }
        strFn2 = strFn2.replace("+", "p").replace("^", "q").replace("*", "v");
        // For that example the terms are 3vxq2, -1vx and 5.
        String[] array_strFn1 = strFn1.split("p");
        String[] array_strFn2 = strFn2.split("p");
        // A term with q has its exponent after q and an optional coefficient before v. A term with
        // only x is degree 1, and anything else is a constant. In the example array1[2] gets 3,
        // array1[1] gets -1 and array1[0] gets 5.
        for (int i = 0; i < array_strFn1.length; i++) {
            if (array_strFn1[i].contains("q")) {
                String[] array_strFn1_2 = array_strFn1[i].split("q");
                if (array_strFn1_2.length > 0 && array_strFn1_2[0].contains("v")) {
                    // The text before v is the coefficient; without v, as in xq2, a sign check
                    // picks 1 or -1.
                    array1[Integer.parseInt(array_strFn1_2[1])] += str_double(array_strFn1_2[0].split("v")[0]);
                } else if (array_strFn1_2[0].contains("-")) {// negative
                    array1[Integer.parseInt(array_strFn1_2[1])] += -1;
                } else {
                    array1[Integer.parseInt(array_strFn1_2[1])] += 1;
                }
            } else if (array_strFn1[i].contains("x")) {
                String[] array_strFn1_2 = array_strFn1[i].split("x");
                // Splitting a bare x yields an empty array, because trailing empty strings are
                // dropped, hence the length check before indexing.
                if (array_strFn1_2.length > 0 && array_strFn1_2[0].contains("v")) {
                    array1[1] += str_double(array_strFn1_2[0].split("v")[0]);
                } else if (array_strFn1[i].contains("-")) {
                    array1[1] += -1;
                } else {
                    array1[1] += 1;
                }
            } else {
                // An empty field reaches here as one empty term, which str_double turns into 0.
                array1[0] += str_double(array_strFn1[i]);
            }
        }
        // Decodes the second field's terms into array2 using the same q, x and constant cases.
        for (int i = 0; i < array_strFn2.length; i++) {
            if (array_strFn2[i].contains("q")) {
                String[] array_strFn2_2 = array_strFn2[i].split("q");
                if (array_strFn2_2.length > 0 && array_strFn2_2[0].contains("v")) {
                    array2[Integer.parseInt(array_strFn2_2[1])] += str_double(array_strFn2_2[0].split("v")[0]);
                } else {
                    array2[Integer.parseInt(array_strFn2_2[1])] += 1;
                }
            } else if (array_strFn2[i].contains("x")) {
                String[] array_strFn2_2 = array_strFn2[i].split("x");
                if (array_strFn2_2.length > 0 && array_strFn2_2[0].contains("v")) {
                    array2[1] += str_double(array_strFn2_2[0].split("v")[0]);
                } else if (array_strFn2[i].contains("-")) {
                    array2[1] += -1;
                } else {
                    array2[1] += 1;
                }
            } else {
                array2[0] += str_double(array_strFn2[i]);
            }
        }
        GPolynom p = new GPolynom(array1);
        GPolynom p2 = new GPolynom(array2);
        String strTmp = "";
        // Only plus yields text; for any other operation the display is set from an empty string.
        if (operation.equals("plus")) {
            strTmp = p.add(p2).toString();
        }
        tvRes.setText(setResult(strTmp));
    }

    public String setResult(String strTmp) {
        // Drops a .0 before *, +, - and / and at the end, then shortens unit coefficients on x.
        // For example, 3.0*x^2-1.0*x+5.0 becomes 3*x^2-x+5.
        strTmp = strTmp.replace(".0*", "*");
        strTmp = strTmp.replace(".0+", "+");
        strTmp = strTmp.replace(".0-", "-");
        strTmp = strTmp.replace(".0/", "/");
        if (strTmp.endsWith(".0")) {
            strTmp = strTmp.substring(0, strTmp.length() - 2);
        }
        strTmp = strTmp.replace("+1*x", "+x");
        strTmp = strTmp.replace("-1*x", "-x");

        // A leading 1*x loses its first two characters, and a leading -1*x keeps the minus but
        // drops the 1*.
        if (strTmp.startsWith("1*x")) {
            strTmp = strTmp.substring(2, strTmp.length());
        }
        if (strTmp.startsWith("-1*x")) {
            strTmp = "-" + strTmp.substring(3, strTmp.length());
        }
        return strTmp;
    }

    public Double str_double(String chunk) {
        // Accepts a comma as the decimal separator.
        chunk = chunk.replace(",", ".");
        try {
            // A slash is read as a fraction, so 1/2 gives 0.5; double division by zero gives
            // infinity or NaN instead of throwing. Any other failure, such as an empty chunk or a
            // missing denominator, returns 0.0.
            if (chunk.contains("/")) {
                String[] array = chunk.split("[/]");
                double chunk1 = Double.parseDouble(array[0]);
                double chunk2 = Double.parseDouble(array[1]);
                return (chunk1 / chunk2);
            } else {
                return Double.parseDouble(chunk);
            }
        } catch (Exception e) {
            return 0.0;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar home arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
