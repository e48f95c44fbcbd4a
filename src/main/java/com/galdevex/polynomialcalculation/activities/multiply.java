/*
 * Provides a screen where two polynomials are typed on an on-screen keypad and then multiplied.
 * Key presses reach onClick, which passes symbols to add_string_break to edit whichever of the two
 * fields has focus, at its cursor. The equals key sets operation to "mult" and calls
 * GenerateResult. GenerateResult turns each field's text into a coefficient array indexed by
 * exponent, multiplies the two with GPolynom and tidies the product string with setResult before
 * showing it. Any exception on that path is caught in onClick and reported with a toast.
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

public class multiply extends AppCompatActivity implements View.OnClickListener {
    private Button button0, button1, button2, button3, button4, button5, button6,
            button7, button8, button9, btnReset, btnEqual, btnDel, btnPower, btnAdd, btnSub,
            btnfx, btnPoint, btnApps;

    /**
     * True while the keypad shows the "+", "-" and "^" labels; false while it shows the alternate
     * ".", "/" and "*" labels.
     */
    private boolean changeText = true;
    String text_a = "";
    String text_b = "";
    /**
     * Set to "mult" by the equals key and checked in GenerateResult; while it holds any other
     * value the result shown is empty.
     */
    String operation = "";
    TextView tvRes;
    private EditText etFunc, etFunc2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiply);

        init();
        // Runs after init because it needs etFunc and etFunc2 to be bound already.
        hideSoftKeyboard();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Multiply Polynomials");
    }

    // bind views and register click listeners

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

    // prevent default keyboard

    private void hideSoftKeyboard() {
        // On API 21 and above the system keyboard is suppressed, so text enters only through the
        // keypad buttons; older versions only make the text selectable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etFunc.setShowSoftInputOnFocus(false);
            etFunc2.setShowSoftInputOnFocus(false);
            return;
        }
        etFunc.setTextIsSelectable(true);
        etFunc2.setTextIsSelectable(true);
    }

    public void onClick(View v) {
        if (v == button0) {
            add_string_break("0");
            return;
        }
        if (v == button1) {
            add_string_break("1");
            return;
        }
        if (v == button2) {
            add_string_break("2");
            return;
        }
        if (v == button3) {
            add_string_break("3");
            return;
        }
        if (v == button4) {
            add_string_break("4");
            return;
        }
        if (v == button5) {
            add_string_break("5");
            return;
        }
        if (v == button6) {
            add_string_break("6");
            return;
        }
        if (v == button7) {
            add_string_break("7");
            return;
        }
        if (v == button8) {
            add_string_break("8");
            return;
        }
        if (v == button9) {
            add_string_break("9");
            return;
        }
        if (v == btnReset) {
            etFunc.setText("");
            etFunc2.setText("");
            tvRes.setText("");
            return;
        }
        if (v == btnDel) {
            add_string_break("del");
            return;
        }
        // The add, subtract and power buttons insert whatever their current label shows, so the
        // symbol typed always matches the keypad layout chosen with btnPoint.
        if (v == btnAdd) {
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
            // Toggles the three operator buttons between the two layouts and flips changeText, so
            // the next press restores the other layout.
            if (changeText) {
                btnAdd.setText(".");
                btnSub.setText("/");
                btnPower.setText("*");
                btnPoint.setText("+/-");
                changeText = false;
                return;
            }
            btnAdd.setText("+");
            btnSub.setText("-");
            btnPower.setText("^");
            btnPoint.setText("*/.");
            changeText = true;
        } else if (v == btnPower) {
            if (btnPower.getText().equals("^")) {
                add_string_break("^");
            } else {
                add_string_break("*");
            }
        } else if (v == btnfx) {
            add_string_break("x");
        } else if (v == btnEqual) {
            // GenerateResult only builds a product when operation is "mult", so it is set before
            // the call.
            operation = "mult";
            try {
                GenerateResult();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
            }
        } else if (v == btnApps) {
            // Opens an external store page with a generic view intent.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(intent);
        }
    }

    // inserts text at the cursor of the focused field, or deletes the character before it for "del"
    public void add_string_break(String text) {
        // Falls back to the first field when neither field has focus.
        EditText editText = findViewById(R.id.etFirst);

        if (this.findViewById(R.id.etFirst).hasFocus()) {

            editText = findViewById(R.id.etFirst);
        } else if (this.findViewById(R.id.etSecond).hasFocus()) {
            editText = findViewById(R.id.etSecond);
        }

        int cursor = editText.getSelectionStart();
        // A negative selection start means there is no cursor, so the edit happens at the end of
        // the text.
        if (cursor < 0) {
            cursor = editText.getText().toString().length();
        }
        // The literal "del" passed from onClick selects the delete branch; every other string is
        // inserted.
        if (text != "del") {
            String content = editText.getText().toString();
            editText.setText(content.substring(0, cursor) + text + content.substring(cursor, content.length()));
            // Moves the cursor one place right, which matches the length of each string onClick
            // inserts.
            editText.setSelection(cursor + 1);
            return;
        }
        String content = editText.getText().toString();
        // At cursor 0 start is also 0, so nothing is removed and the text is unchanged.
        int start = Math.max(cursor - 1, 0);
        editText.setText(content.substring(0, start) + content.substring(cursor, content.length()));
        editText.setSelection(start);
    }

    public void GenerateResult() {
        // Each slot holds the coefficient of x raised to its index, so exponents 0 to 1000 fit; a
        // larger exponent throws an index exception.
        double[] firstPolynom = new double[1001];
        double[] secondPolynom = new double[1001];
        int i;
        for (i = 0; i < firstPolynom.length; i++) {
            firstPolynom[i] = 0.0;
        }
        for (i = 0; i < secondPolynom.length; i++) {
            secondPolynom[i] = 0.0;
        }
        String first = etFunc.getText().toString();
        String second = etFunc2.getText().toString();


        String raw_1 = first;
        String raw_2 = second;
        String output_1 = "";
        String output_2 = "";
        text_a = first;
        text_b = second;
        // Parentheses are not supported, so a field containing any is treated as the zero
        // polynomial.
        if (raw_1.contains("(") || raw_1.contains(")")) {
            raw_1 = "0";
        }
        if (raw_2.contains("(") || raw_2.contains(")")) {
            raw_2 = "0";
        }
        // Gives a bare "-x" an explicit coefficient so that every negative x term carries a number
        // before its "*".
        raw_1 = raw_1.replace("-x", "-1x");
        raw_2 = raw_2.replace("-x", "-1x");
        // Inserts "*" before any x that follows a digit, leaving x alone after "*", "+" or "-".
        // For example, "3x^2-1x+5" becomes "3*x^2-1*x+5".
        for (i = 1; i < raw_1.length(); i++) {
            if (raw_1.charAt(i) == 'x' && raw_1.charAt(i - 1) != '*' && raw_1.charAt(i - 1) != '+' && raw_1.charAt(i - 1) != '-') {
                raw_1 = raw_1.substring(0, i) + "*" + raw_1.substring(i, raw_1.length());
            }
        }
        for (i = 1; i < raw_2.length(); i++) {
            if (raw_2.charAt(i) == 'x' && raw_2.charAt(i - 1) != '*' && raw_2.charAt(i - 1) != '+' && raw_2.charAt(i - 1) != '-') {
                raw_2 = raw_2.substring(0, i) + "*" + raw_2.substring(i, raw_2.length());
            }
        }
        // Turns each minus into "+-" so that splitting on plus keeps the sign with its term.
        // "3*x^2-1*x+5" becomes "3*x^2+-1*x+5", then "3vxq2p-1vxp5" after the letter swaps.
        output_1 = raw_1.replace("-", "+-");
        // A leading minus would otherwise produce an empty first term before the split; removing
        // the "+" keeps "-2*x" as a single term.
        if (output_1.startsWith("+-")) {
            output_1 = output_1.substring(1, output_1.length());
        }
        output_1 = output_1.replace("+", "p");
        output_1 = output_1.replace("^", "q");
        output_1 = output_1.replace("*", "v");
        output_2 = raw_2.replace("-", "+-");
        if (output_2.startsWith("+-")) {
            output_2 = output_2.substring(1, output_2.length());
        }
        output_2 = output_2.replace("+", "p");
        output_2 = output_2.replace("^", "q");
        output_2 = output_2.replace("*", "v");

        String[] array1 = output_1.split("p");
        String[] array2 = output_2.split("p");
        String[] str;

        // Each term lands in the array by exponent. In "3vxq2p-1vxp5", "3vxq2" splits on "q" into
        // "3vx" and "2", adding 3 at index 2; "-1vx" has no "q" but has x, adding -1 at index 1;
        // "5" is a constant, added at index 0.
        for (i = 0; i < array1.length; i++) {
            if (array1[i].contains("q")) {
                str = array1[i].split("q");
                if (str.length > 0 && str[0].contains("v")) {
                    firstPolynom[Integer.parseInt(str[1])] = firstPolynom[Integer.parseInt(str[1])] + str_double(str[0].split("v")[0]);
                } else if (str[0].contains("-")) {
                    firstPolynom[Integer.parseInt(str[1])] = firstPolynom[Integer.parseInt(str[1])] - 1;
                } else {
                    firstPolynom[Integer.parseInt(str[1])] = firstPolynom[Integer.parseInt(str[1])] + 1;
                }

            } else if (array1[i].contains("x")) {
                str = array1[i].split("x");
                if (str.length > 0 && str[0].contains("v")) {
                    firstPolynom[1] = firstPolynom[1] + str_double(str[0].split("v")[0]);
                } else if (array1[i].contains("-")) {
                    firstPolynom[1] = firstPolynom[1] - 1;
                } else {
                    firstPolynom[1] = firstPolynom[1] + 1;
                }

            } else {
                // Constants accumulate, so repeated terms such as "2+3" sum to 5 at index 0.
                firstPolynom[0] += str_double(array1[i]);
            }
        }

        for (i = 0; i < array2.length; i++) {
            if (array2[i].contains("q")) {
                str = array2[i].split("q");
                if (str.length > 0 && str[0].contains("v")) {
                    secondPolynom[Integer.parseInt(str[1])] = secondPolynom[Integer.parseInt(str[1])] + str_double(str[0].split("v")[0]);
                } else {
                    secondPolynom[Integer.parseInt(str[1])] = secondPolynom[Integer.parseInt(str[1])] + 1;
                }

            } else if (array2[i].contains("x")) {
                str = array2[i].split("x");
                if (str.length > 0 && str[0].contains("v")) {
                    secondPolynom[1] = secondPolynom[1] + str_double(str[0].split("v")[0]);
                } else if (array2[i].contains("-")) {
                    secondPolynom[1] = secondPolynom[1] - 1;
                } else {
                    secondPolynom[1] = secondPolynom[1] + 1;
                }

            } else {
                secondPolynom[0] += str_double(array2[i]);
            }
        }

        // The parsed coefficient arrays are handed to GPolynom, whose multiply result is then
        // formatted as text.
        GPolynom a = new GPolynom(firstPolynom);
        GPolynom b = new GPolynom(secondPolynom);
        String result = "";
        if (operation.equals("mult")) {
            result = a.multiply(b).toString();
        }

        tvRes.setText(setResult(result));


    }

    /**
     * Strips ".0" from whole numbers and unit coefficients from x terms. For example,
     * "2.0*x^2+1.0*x-3.0" becomes "2*x^2+1*x-3.0", then "2*x^2+1*x-3" once the trailing ".0" is
     * cut, then "2*x^2+x-3".
     */
    public String setResult(String res) {
        res = res.replace(".0*", "*");
        res = res.replace(".0+", "+");
        res = res.replace(".0-", "-");
        res = res.replace(".0/", "/");
        if (res.endsWith(".0")) {
            res = res.substring(0, res.length() - 2);
        }
        res = res.replace("+1*x", "+x");
        res = res.replace("-1*x", "-x");
        // A leading "1*x" loses its first two characters and a leading "-1*x" becomes "-x", since
        // neither has a preceding sign for the earlier replacements to match.
        if (res.startsWith("1*x")) {
            res = res.substring(2, res.length());
        }
        if (res.startsWith("-1*x")) {
            res = "-" + res.substring(3, res.length());
        }

        return res;
    }

    /**
     * Accepts a comma as the decimal mark and a single fraction such as "1/2", which gives 0.5;
     * any text that does not parse yields 0.0, so a bad coefficient silently becomes zero.
     */
    public Double str_double(String value) {
        value = value.replace(",", ".");
        try {
            if (value.contains("/")) {
                String[] data = value.split("[/]");
                return Double.parseDouble(data[0]) / Double.parseDouble(data[1]);
            }
            return Double.parseDouble(value);

        } catch (Exception e) {
            return 0.0;
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's up arrow is handled here, and it behaves like the back key; other
        // items go to the default handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }
}
