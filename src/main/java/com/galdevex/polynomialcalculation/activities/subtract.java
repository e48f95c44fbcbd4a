/*
 * Runs a two-field polynomial subtraction screen driven by an on-screen keypad instead of the
 * system keyboard. Each key press goes through onClick, which inserts a character at the cursor of
 * whichever field has focus via add_string_break. The equals key sets operation to "min" and calls
 * GenerateResult, which rewrites both texts into a token form, splits them into terms and adds
 * each term's coefficient into an array indexed by exponent. Two GPolynom objects built from those
 * arrays are subtracted, and setResult strips redundant ".0" and "1*" from the printed result. Any
 * exception thrown while parsing becomes a short "Value is not valid!" toast.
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

public class subtract extends AppCompatActivity implements View.OnClickListener {

    private EditText etFunc, etFunc2;
    TextView tvRes;
    private Button button0, button1, button2, button3, button4;
    private Button button5, button6, button7, button8, button9, btnApps, btnPower;
    private Button btnfx, btnEqual, btnReset, btnPoint, btnAdd, btnSub, btnDel;
    /**
     * True while the symbol keys show their first set (+, -, ^), false while they show the second
     * set (., /, *); btnPoint flips it.
     */
    private boolean changeText = true;
    /**
     * GenerateResult copies the raw field texts into text_a and text_b, and onClick sets operation
     * before calling it; GenerateResult only subtracts when operation is "min".
     */
    String text_a = "", text_b = "", operation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subtract);
        init();
        // Must run after init, because it uses the EditText fields that init looks up.
        hideSoftKeyboard();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Subtract Polynomials");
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
     * On API 21 and later the fields keep focus and a cursor, so the keypad can insert at the
     * cursor, but focusing a field does not open the system keyboard.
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
            // The add, subtract and power keys decide what to insert from their current label, so
            // their output always matches what the btnPoint toggle shows.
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
            // A failure anywhere in GenerateResult, such as a non-integer exponent or an exponent
            // above 1000, reaches this catch and only shows a toast; tvRes keeps its previous
            // text.
            operation = "min";
            try {
                GenerateResult();
            } catch (Exception E) {
                Toast.makeText(getApplicationContext(), "Value is not valid!",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (v == btnApps) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Math+Apps"));
            startActivity(i);
        }
    }

    /**
     * Inserts text at the cursor of the focused field, or deletes the character before the cursor
     * when text is "del". For example, "3x" with the cursor at 1 and text "+" gives "3+x" with the
     * cursor at 2.
     */
    public void add_string_break(String text) {
        EditText etFunc = findViewById(R.id.etFirst);
        // Defaults to the first field when neither field has focus. This local etFunc shadows the
        // field of the same name.
        if (findViewById(R.id.etFirst).hasFocus()) {
            etFunc = findViewById(R.id.etFirst);
        } else if (findViewById(R.id.etSecond).hasFocus()) {
            etFunc = findViewById(R.id.etSecond);
        }
        // A negative selection start means the field has no cursor, so input is appended at the
        // end.
        int start = etFunc.getSelectionStart();
        if (start < 0)
            start = etFunc.getText().toString().length();
        String edText;
        if (text != "del") {
            edText = etFunc.getText().toString();
            etFunc.setText(edText.substring(0, start) + text +
                    edText.substring(start, edText.length()));
            // The cursor moves by one, which matches the single-character tokens the keypad sends.
            etFunc.setSelection(start + 1);
        } else {
            edText = etFunc.getText().toString();
            // At position 0, Math.max keeps both cut points at 0, so nothing is removed.
            etFunc.setText(edText.substring(0, Math.max((start - 1), 0)) + edText
                    .substring(start, edText.length()));
            etFunc.setSelection(Math.max((start - 1), 0));
        }
    }

    public void GenerateResult() {
        // Each index is an exponent, so a degree above 1000 throws ArrayIndexOutOfBoundsException,
        // which onClick's catch turns into a toast.
        double[] coeff_a = new double[1001];
        double[] coeff_b = new double[1001];

        for (int p = 0; p < coeff_a.length; p++)
            coeff_a[p] = 0;
        for (int p = 0; p < coeff_b.length; p++)
            coeff_b[p] = 0;

        String edText1 = etFunc.getText().toString();
        String edText2 = etFunc2.getText().toString();

        text_a = edText1;
        text_b = edText2;

        // Parentheses are not parsed; any input containing them is treated as the constant 0.
        if (edText1.contains("(") || edText1.contains(")"))
            edText1 = "0";

        if (edText2.contains("(") || edText2.contains(")"))
            edText2 = "0";

        // Gives a bare negative x an explicit coefficient so that the term later splits into a
        // number and an x. For example, "-x^2" becomes "-1x^2".
        edText1 = edText1.replace("-x", "-1x");
        edText2 = edText2.replace("-x", "-1x");

        // Inserts '*' before each x that does not follow '*', '+' or '-'. The loop re-reads the
        // growing length, so after an insertion it sees the same x again, now preceded by '*'. A
        // leading x at index 0 is left bare. For example, "3x^2-1x+5" becomes "3*x^2-1*x+5".
        for (int p = 1; p < edText1.length(); p++) {
            if (edText1.charAt(p) == 'x') {
                if (edText1.charAt(p - 1) != '*' && edText1.charAt(p - 1) != '+'
                        && edText1.charAt(p - 1) != '-') {
                    edText1 = edText1.substring(0, p) + "*" + edText1.substring(p,
                            edText1.length());
                }
            }
        }

        for (int p = 1; p < edText2.length(); p++) {
            if (edText2.charAt(p) == 'x') {
                if (edText2.charAt(p - 1) != '*' && edText2.charAt(p - 1) != '+'
                        && edText2.charAt(p - 1) != '-') {
                    edText2 = edText2.substring(0, p) + "*" + edText2.substring(p,
                            edText2.length());
                }
            }
        }

        // Turns every minus into "+-" so that splitting on plus keeps each term's sign, then drops
        // the extra '+' that a leading minus would create.
        edText1 = edText1.replace("-", "+-");
        if (edText1.startsWith("+-"))
            edText1 = edText1.substring(1, edText1.length());

        // Operators are renamed to letters so that split() takes plain separators rather than
        // regex metacharacters. For example, "3*x^2+-1*x+5" becomes "3vxq2p-1vxp5".
        edText1 = edText1.replace("+", "p");
        edText1 = edText1.replace("^", "q");
        edText1 = edText1.replace("*", "v");

        edText2 = edText2.replace("-", "+-");
        if (edText2.startsWith("+-"))
            edText2 = edText2.substring(1, edText2.length());

        edText2 = edText2.replace("+", "p");
        edText2 = edText2.replace("^", "q");
        edText2 = edText2.replace("*", "v");

        // For example, "3vxq2p-1vxp5" splits into "3vxq2", "-1vx" and "5".
        String[] splitted = edText1.split("p");
        String[] splitted2 = edText2.split("p");

        // Terms with q carry an exponent after the q, terms with only x have degree 1, and
        // anything else is a constant for index 0. "3vxq2" adds 3 to index 2, and "-1vx" adds -1
        // to index 1.
        for (int j = 0; j < splitted.length; j++) {
            if (splitted[j].contains("q")) {
                String[] p1 = splitted[j].split("q");
                // A term such as "xq2" has no v, so it counts as a coefficient of 1 (or -1 here if
                // that part contains a minus).
                if (p1.length > 0 && p1[0].contains("v")) {
                    String[] p = p1[0].split("v");
                    coeff_a[Integer.parseInt(p1[1])] += str_double(p[0]);
                } else {
                    if (p1[0].contains("-"))
                        coeff_a[Integer.parseInt(p1[1])] += -1;
                    else
                        coeff_a[Integer.parseInt(p1[1])] += 1;
                }
            } else if (splitted[j].contains("x")) {
                // For a bare "x", split returns an empty array because trailing empty strings are
                // dropped, so the length check sends it to the plus-or-minus-one branch.
                String[] p1 = splitted[j].split("x");
                if (p1.length > 0 && p1[0].contains("v")) {
                    String[] p = p1[0].split("v");
                    coeff_a[1] += str_double(p[0]);
                } else {
                    if (splitted[j].contains("-"))
                        coeff_a[1] = coeff_a[1] - 1;
                    else
                        coeff_a[1] = coeff_a[1] + 1;
                }
            } else {
                coeff_a[0] += str_double(splitted[j]);
            }
        }
        // Same term handling for the second field, except that a q term without v always adds 1
        // here, whatever its sign.
        for (int j = 0; j < splitted2.length; j++) {
            if (splitted2[j].contains("q")) {
                String[] p1 = splitted2[j].split("q");
                if (p1.length > 0 && p1[0].contains("v")) {
                    String[] p = p1[0].split("v");
                    coeff_b[Integer.parseInt(p1[1])] += str_double(p[0]);
                } else {
                    coeff_b[Integer.parseInt(p1[1])] += 1;
                }
            } else if (splitted2[j].contains("x")) {
                String[] p1 = splitted2[j].split("x");
                if (p1.length > 0 && p1[0].contains("v")) {
                    String[] p = p1[0].split("v");
                    coeff_b[1] += str_double(p[0]);
                } else {
                    if (splitted2[j].contains("-"))
                        coeff_b[1] = coeff_b[1] - 1;
                    else
                        coeff_b[1] = coeff_b[1] + 1;
                }
            } else {
                coeff_b[0] += str_double(splitted2[j]);
            }
        }
        // Unused high indices stay 0, so each array holds both whole polynomials by exponent.
        GPolynom P1 = new GPolynom(coeff_a);
        GPolynom P2 = new GPolynom(coeff_b);

        //minus
        String resultx = "";
        if (operation.equals("min")) {
            resultx = P1.subtract(P2).toString();
        }
        tvRes.setText(setResult(resultx));
    }

    /**
     * Tidies GPolynom's text by pattern alone. For example, "2.0*x^2+1.0*x" becomes "2*x^2+1*x"
     * and then "2*x^2+x".
     */
    public String setResult(String resstr) {
        // Only a ".0" directly followed by an operator or at the very end is removed, so a value
        // such as "1.05" stays unchanged.
        resstr = resstr.replace(".0*", "*");
        resstr = resstr.replace(".0+", "+");
        resstr = resstr.replace(".0-", "-");
        resstr = resstr.replace(".0/", "/");
        if (resstr.endsWith(".0")) {
            resstr = resstr.substring(0, resstr.length() - 2);
        }
        resstr = resstr.replace("+1*x", "+x");
        resstr = resstr.replace("-1*x", "-x");

        // A leading unit coefficient has no sign before it, so it is removed here separately:
        // "1*x^3" becomes "x^3" and "-1*x" becomes "-x".
        if (resstr.startsWith("1*x")) {
            resstr = resstr.substring(2, resstr.length());
        } else if (resstr.startsWith("-1*x")) {
            resstr = "-" + resstr.substring(3, resstr.length());
        }

        return resstr;
    }

    /**
     * Parses a coefficient, accepting a comma as the decimal mark and a single fraction: "3/4"
     * gives 0.75 and "1,5" gives 1.5.
     */
    public Double str_double(String s) {
        Double result = 0.0;
        s = s.replace(",", ".");
        try {
            if (s.contains("/")) {
                String parts[] = s.split("[/]");
                double p1 = Double.parseDouble(parts[0]);
                double p2 = Double.parseDouble(parts[1]);
                // Double division by zero gives Infinity or NaN rather than an exception.
                result = p1 / p2;
            } else {
                result = Double.parseDouble(s);
            }
        } catch (Exception E) {
            // Unparsable text quietly counts as 0 instead of reaching onClick's toast.
            result = 0.0;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow, enabled in onCreate, acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
