/*
 * An Android screen where the user types two polynomials on an on-screen keypad and sees the
 * result of GPolynom.modulus applied to them. onClick sends each key to add_string_break, which
 * edits whichever of the two fields has focus at its cursor. The Equal key sets operation to "mod"
 * and calls GenerateResult. That method rewrites each text into tokens, splits it into terms and
 * adds the coefficients into exponent-indexed arrays. It then builds two GPolynom objects and
 * passes the result string through setResult for display. The changeText flag decides which symbol
 * three of the keys insert.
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

public class modulo extends AppCompatActivity implements View.OnClickListener {

    //Button
    private EditText etFunc,etFunc2;
    /**
     * btnAdd, btnSub and btnPower insert the symbol their current label shows, and btnPoint
     * switches those labels, so the labels also act as state.
     */
    private Button button0,button1,button2,button3,button4,button5,button6,button7,button8,button9,
            btnReset,btnEqual,btnDel,btnAdd,btnSub,btnPower,btnfx,btnPoint,btnApps;
    TextView tvRes;
    /**
     * True while the keypad shows "+", "-" and "^"; each btnPoint tap flips it together with the
     * labels.
     */
    private boolean changeText = true;


    String text_a ="";
    String text_b ="";
    /**
     * onClick sets this to "mod" right before GenerateResult, which computes a result only for
     * that value and otherwise shows an empty string.
     */
    String operation ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because findViewById returns views only from the
        // current content view.
        setContentView(R.layout.activity_modulo);
        init();
        // Runs after init because it uses the etFunc and etFunc2 fields that init assigns.
        hideSoftKeyboard();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Modulo of Polynomials");
    }

    private void init(){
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
        //Hiding Softkeyboard from app
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the fields still take focus and show a cursor but do not open
            // the system keyboard, so the app keypad is the only input.
            etFunc.setShowSoftInputOnFocus(false);
            etFunc2.setShowSoftInputOnFocus(false);
        } else {
            etFunc.setTextIsSelectable(true);
            etFunc2.setTextIsSelectable(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference against the fields init stored, and every one of them
        // shares this single listener.
        if(v == button0){
            add_string_break("0");
        }
        else if(v == button1){
            add_string_break("1");
        }
        else if(v == button2){
            add_string_break("2");
        }
        else if(v == button3){
            add_string_break("3");
        }
        else if(v == button4){
            add_string_break("4");
        }
        else if(v == button5){
            add_string_break("5");
        }
        else if(v == button6){
            add_string_break("6");
        }
        else if(v == button7){
            add_string_break("7");
        }
        else if(v == button8){
            add_string_break("8");
        }
        else if(v == button9){
            add_string_break("9");
        }
        else if(v == btnReset){
            etFunc.setText("");
            etFunc2.setText("");
            tvRes.setText("");
        }
        else if(v == btnDel){
            add_string_break("del");
        }
        else if(v == btnAdd){
            // Inserts the symbol that matches the current label, which btnPoint sets; after one
            // btnPoint tap this key shows "." and inserts ".".
            if(btnAdd.getText().equals("+")){
                add_string_break("+");
            }else{
                add_string_break(".");
            }
        }
        else if(v == btnSub){
            if(btnSub.getText().equals("-")){
                add_string_break("-");
            }else{
                add_string_break("/");
            }
        }
        else if(v == btnPoint){
            // Swaps the three operator keys between the "+ - ^" set and the ". / *" set, and
            // relabels this key so it names the other set.
            if (changeText){
                btnAdd.setText(".");
                btnSub.setText("/");
                btnPower.setText("*");
                btnPoint.setText("+/-");
                changeText = false;
            }else{
                btnAdd.setText("+");
                btnSub.setText("-");
                btnPower.setText("^");
                btnPoint.setText("*/.");
                changeText = true;
            }
        }
        else if(v == btnPower){
            if(btnPower.getText().equals("^")){
                add_string_break("^");
            }else{
                add_string_break("*");
            }
        }
        else if(v == btnfx){
            add_string_break("x");
        }
        else if(v == btnEqual){
            operation = "mod";
            // A parsing failure, such as a non-integer or missing exponent or an exponent above
            // 1000 that overruns the arrays, ends up here as a short toast, and the previous
            // result stays shown.
            try {
                GenerateResult();
            }catch(Exception e){
                Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
            }
        }
        else if(v == btnApps){
            // Opens the URL with ACTION_VIEW, so the system picks which app handles it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Math+Apps"));
            startActivity(intent);
        }
    }

    //Function to handle symboles from buttons
    public void add_string_break(String symbol) {

        // Defaults to the first field, so input still goes there when neither field has focus.
        EditText edit =  findViewById(R.id.etFirst);

        if(findViewById(R.id.etFirst).hasFocus()) {
            edit =  findViewById(R.id.etFirst);
        } else if(findViewById(R.id.etSecond).hasFocus()) {
            edit =  findViewById(R.id.etSecond);
        }

        // Uses only the selection start, so a selected range is not replaced; a negative start is
        // treated as the end of the text.
        int cursorPos = edit.getSelectionStart();

        if (cursorPos < 0) {
            cursorPos = edit.getText().toString().length();
        }

        // Inserts at the cursor and moves the cursor past the symbol: "2x" with the cursor at 1
        // and symbol "3" gives "23x" with the cursor at 2.
        if (symbol != "del") {
            String text = edit.getText().toString();
            edit.setText(text.substring(0, cursorPos) + symbol + text.substring(cursorPos, text.length()));
            cursorPos++;
            edit.setSelection(cursorPos);
        } else {
            String text = edit.getText().toString();
            // Removes the character before the cursor: "23x" with the cursor at 2 gives "2x" with
            // the cursor at 1. With the cursor at 0 the text stays unchanged.
            edit.setText(text.substring(0, Math.max(cursorPos - 1, 0)) + text.substring(cursorPos, text.length()));
            edit.setSelection(Math.max(cursorPos -1, 0));
        }
    }

    /** Called when the user taps the Equal button */
    public void GenerateResult() {

        // The index is the exponent, so only exponents 0 to 1000 fit; a larger one throws an
        // exception that onClick catches.
        double PolyA[] = new double[1001]; // Array for Coefficient of Input A
        double PolyB[] = new double[1001]; // Array for Coefficient of Input B

        //Set 0.0 for all values of PolyA and PolyB
        for(int i=0; i<PolyA.length; i++){
            PolyA[i] = 0.0;
        }

        for(int i=0; i<PolyB.length; i++){
            PolyB[i] = 0.0;
        }

        String a = etFunc.getText().toString();
        String b = etFunc2.getText().toString();


        this.text_a = a;
        this.text_b = b;

        // Any parenthesis makes that whole input count as the constant 0.
        if(a.contains("(") || a.contains(")")){
            a = "0";
        }

        if(b.contains("(") || b.contains(")")){
            b = "0";
        }

        // Gives a bare negative x the explicit coefficient -1, so the '*' insertion below turns
        // "-x" into "-1*x".
        a = a.replace("-x", "-1x");
        b = b.replace("-x", "-1x");

        //Add * where user didn't do that
        for(int l=1; l < a.length(); l++){
            if(a.charAt(l) == 'x' && a.charAt(l-1) != '*' && a.charAt(l-1) != '+' && a.charAt(l-1) != '-'){
                a = a.substring(0, l) +"*"+ a.substring(l,a.length());
            }
        }

        for(int l=1; l < b.length(); l++){
            if(b.charAt(l) == 'x' && b.charAt(l-1) != '*' && b.charAt(l-1) != '+' && b.charAt(l-1) != '-'){
                b = b.substring(0, l) +"*"+ b.substring(l,b.length());
            }
        }

        //Editing Minus and Plus
        a = (a.replace("-","+-"));
        if (a.startsWith("+-")){
            a = a.substring(1, a.length());
        }
        a = a.replace("+", "p");
        a = a.replace("^", "q");
        a = a.replace("*", "v");

        b = (b.replace("-","+-"));
        if (b.startsWith("+-")){
            b = b.substring(1, b.length());
        }
        b = b.replace("+", "p");
        b = b.replace("^", "q");
        b = b.replace("*", "v");


//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//  Splitting input polinoms A and B into terms
        String[] ArrayA1 = a.split("p");

        // With the example above, A splits into "3vxq2", "-2vx" and "1".
        String[] ArrayB1 = b.split("p");


//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//  Process terms of ArrayA1 and add coefficients to PolyA

        for(int p=0; p<ArrayA1.length; p++){
            // Terms with a power split into base and exponent: "3vxq2" gives "3vx" and "2", so
            // slot 2 gains 3. A base without 'v' counts as coefficient 1, or -1 if it holds '-'.
            if(ArrayA1[p].contains("q")){
                String[] Array = ArrayA1[p].split("q");
                //If polinom A contain char v handle that
                if(Array.length>0 && Array[0].contains("v")) {
                    // Integer.parseInt needs a whole-number exponent, so "x^2.5" or a term ending
                    // in "^" throws.
                    PolyA[Integer.parseInt(Array[1])] +=str_double(Array[0].split("v")[0]);
                }else{
                    //If polinom A contain char - handle that
                    if(Array[0].contains("-")) {
                        PolyA[Integer.parseInt(Array[1])] +=-1.0;
                    }else{
                        PolyA [Integer.parseInt(Array[1])] +=1.0;
                    }
                }
            }else if(ArrayA1[p].contains("x")){
                // An x term without '^' has exponent 1: "-2vx" splits to "-2v", and slot 1 gains
                // -2. The length check guards against an empty split result.
                String[] Array = ArrayA1[p].split("x");
                //If polinom A contain char v handle that and contain -
                if(Array.length>0 && Array[0].contains("v")) {
                    //updates coef
                    PolyA[1] += str_double(Array[0].split("v")[0]);
                }else{
                    if(ArrayA1[p].contains("-")){
                        //update coeff
                        PolyA[1] -= 1;

                    }else{
                        //update coeff
                        PolyA[1] += 1;
                    }
                }
            }else{ //In this case A contains only numbers and update coef of x^0
                // A plain number goes to the constant slot; an empty term, such as the one a
                // leading "+" leaves, parses to 0.0 through str_double.
                PolyA[0] +=str_double(ArrayA1[p]);
            }
        }

//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//  Process terms of ArrayB1 and add coefficients to PolyB
        for(int p=0; p<ArrayB1.length; p++){
            // Same term parsing as for A, except that a power term without 'v' always adds 1 to
            // its exponent's slot.
            if(ArrayB1[p].contains("q")){
                String[] Array = ArrayB1[p].split("q");
                if(Array.length>0 && Array[0].contains("v")) {
                    PolyB[Integer.parseInt(Array[1])] +=str_double(Array[0].split("v")[0]);

                }else{
                    //update coeff
                    PolyB [Integer.parseInt(Array[1])] +=1;
                }
            }else if(ArrayB1[p].contains("x")){
                String[] Array = ArrayB1[p].split("x");
                if(Array.length>0 && Array[0].contains("v")) {
                    PolyB[1] += str_double(Array[0].split("v")[0]);
                }else{
                    if(ArrayB1[p].contains("-")){
                        PolyB[1] -= 1;
                    }else{
                        PolyB[1] += 1;
                    }
                }
            }else{
                PolyB[0] +=str_double(ArrayB1[p]);
            }
        }

        // Create new polynoms based on values from PolyA and PolyB
        GPolynom g1 = new GPolynom(PolyA);
        GPolynom g2 = new GPolynom(PolyB);
        String result = "";
        //Check for user operation and set result
        if (operation.equals("mod")){
            result = g1.modulus(g2).toString();
        }
        //Gets Result for all Operations

        result = setResult(result);

        // The formatted string replaces whatever the result view showed before.
        tvRes.setText(result);
    }

    //Sets Result to be shown on forum
    public String setResult(String res) {

        //changing format of shown result
        res = res.replace(".0*", "*");

        res = res.replace(".0+", "+");
        res = res.replace(".0-", "-");
        res = res.replace(".0/", "/");


        if (res.endsWith(".0")) {
            res = res.substring(0, res.length() - 2);
        }

        res = res.replace("+1*x", "+x");
        res = res.replace("-1*x", "-x");
        // A leading "1*x" loses its first two characters, and a leading "-1*x" becomes "-x" by
        // keeping the text from index 3 after the minus.
        if (res.startsWith("1*x")) {
            res = res.substring(2, res.length());
        }
        if (res.startsWith("-1*x")) {
            res = "-" + res.substring(3, res.length());
        }

        return res;
    }

    public Double str_double(String str){
        // Accepts a comma as the decimal mark. "a/b" becomes a divided by b, so "3/4" gives 0.75.
        // Text after a second slash is ignored, "1/0" gives Infinity because double division does
        // not throw, and any text that cannot be parsed gives 0.0.
        str = str.replace(",",".");
        Double result ;
        try {
            if(str.contains("/")){
                String[] frac = str.split("[/]");
                result = Double.parseDouble(frac[0]);
                result = result/Double.parseDouble(frac[1]);
            }else {
                result = Double.parseDouble(str);
            }

        }catch (Exception e){
            result = 0.0;
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow that onCreate enables behaves like Back, and returning true
        // marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
