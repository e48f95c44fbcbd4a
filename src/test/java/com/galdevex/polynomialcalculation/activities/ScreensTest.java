/*
 * Drives the calculator screens and the application class under Robolectric as a user would.
 * calculate builds a screen, focuses each input field in turn, types through the on-screen keypad
 * and presses equals, and result reads the shown answer. Typing depends on the point key acting as
 * a switch that relabels the +, - and ^ keys, so the order of presses matters. The other tests
 * cover cursor editing, reset, the invalid-exponent toast, the store link and the up arrow.
 */
package com.galdevex.polynomialcalculation.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galdevex.polynomialcalculation.R;
import com.galdevex.polynomialcalculation.baseclass.BaseClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The five screens as the manifest registers them, used through their keypad as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Ordered by digit value, so c - '0' selects the key.
     */
    private static final int[] DIGITS = {R.id.btnZero, R.id.btnOne, R.id.btnTwo, R.id.btnThree,
            R.id.btnFour, R.id.btnFive, R.id.btnSix, R.id.btnSeven, R.id.btnEight, R.id.btnNine};

    private static void press(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Presses the keys for text; ".", "/" and "*" are reached through the "*\/." switch. */
    private static void type(Activity screen, String text) {
        for (char c : text.toCharArray()) {
            // Indexes 0 to 2 are the plain keys +, - and ^; indexes 3 to 5 are ., / and *, which
            // sit on the same keys behind the switch. For example, '/' is index 4, so it presses
            // point, then btnSubt (4 % 3 = 1), then point again. Any other character gives -1, and
            // the array index at symbol % 3 then throws.
            int symbol = "+-^./*".indexOf(c);
            if (Character.isDigit(c)) {
                press(screen, DIGITS[c - '0']);
            } else if (c == 'x') {
                press(screen, R.id.ex);
            } else {
                if (symbol >= 3) press(screen, R.id.btnPoint);
                press(screen, new int[]{R.id.btnadd, R.id.btnSubt, R.id.btnPower}[symbol % 3]);
                // Switching back leaves the keypad in its normal state for the next character.
                if (symbol >= 3) press(screen, R.id.btnPoint);
            }
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Activity calculate(Class<? extends Activity> screenClass, String first, String second) {
        Activity screen = Robolectric.buildActivity(screenClass).setup().get();
        // Keys write to whichever field has focus, so focus must move before each operand is
        // typed.
        screen.findViewById(R.id.etFirst).requestFocus();
        type(screen, first);
        screen.findViewById(R.id.etSecond).requestFocus();
        type(screen, second);
        press(screen, R.id.btnEqual);
        return screen;
    }

    private static String result(Class<? extends Activity> screenClass, String first, String second) {
        return text(calculate(screenClass, first, second), R.id.tvResult);
    }

    @Test
    public void appStartSubscribesToItsTopic() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseClass);
        // The entry comes from the FirebaseMessaging stub's log. get(0) requires the subscription
        // to be the first message under that tag.
        assertEquals("Subscribed to topic com_galdevex_polynomialcalculation",
                ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
    }

    @Test
    public void addShowsTheSum() {
        // The expected text shows whole coefficients without .0 and omits a coefficient of 1.
        assertEquals("4*x^2+x+5", result(add.class, "3x^2-x+5", "x^2+2x"));
    }

    @Test
    public void subtractShowsTheDifference() {
        // The first field repeats x^2, and the repeated term must be combined: 2x^2+3 minus x^2-x
        // gives x^2+x+3.
        assertEquals("x^2+x+3", result(subtract.class, "x^2+x^2+3", "x^2-x"));
    }

    @Test
    public void multiplyShowsTheProduct() {
        assertEquals("x^2-1", result(multiply.class, "x+1", "x-1"));
    }

    @Test
    public void divideShowsTheQuotient() {
        assertEquals("x+2", result(divide.class, "x^2+3x+2", "x+1"));
        // x divided by 49x is 1/49, shown as a decimal.
        assertEquals("0.02040816326530612", result(divide.class, "x", "49x"));
    }

    @Test
    public void moduloShowsTheRemainder() {
        // 3x^2-x^2+2 is 2x^2+2, and its remainder by x+1 equals its value at -1, which is 4.
        assertEquals("4", result(modulo.class, "3x^2-x^2+2", "x+1"));
        // The remainder equals the value at x = -1/49: 1/2401 - 1/49 = -48/2401.
        assertEquals("-0.01999167013744273", result(modulo.class, "x^2+x", "49x+1"));
    }

    @Test
    public void keypadEditsTheFocusedFieldAtItsCursor() {
        Activity screen = Robolectric.buildActivity(add.class).setup().get();
        EditText first = screen.findViewById(R.id.etFirst);
        EditText second = screen.findViewById(R.id.etSecond);
        first.requestFocus();
        type(screen, "12");
        // The cursor goes between the digits, so x must be inserted there rather than appended.
        first.setSelection(1);
        type(screen, "x");
        assertEquals("1x2", first.getText().toString());
        // Delete removes the character before the cursor and leaves the cursor in its place.
        press(screen, R.id.btnDel);
        assertEquals("12", first.getText().toString());
        assertEquals(1, first.getSelectionStart());
        first.setSelection(0);
        // With the cursor at 0 there is nothing before it, so the text stays the same.
        press(screen, R.id.btnDel);
        assertEquals("12", first.getText().toString());

        second.requestFocus();
        // The switch is visible as relabelled buttons: + shows "." and point shows "+/-".
        press(screen, R.id.btnPoint);
        assertEquals(".", text(screen, R.id.btnadd));
        assertEquals("+/-", text(screen, R.id.btnPoint));
        press(screen, R.id.btnadd);
        press(screen, R.id.btnSubt);
        press(screen, R.id.btnPower);
        // The second press restores the normal keys, so btnadd types "+" again.
        press(screen, R.id.btnPoint);
        press(screen, R.id.btnadd);
        assertEquals("./*+", second.getText().toString());
        // The first field is unchanged because focus is on the second.
        assertEquals("12", first.getText().toString());

        // Equals on unparsable input must not block reset, which empties both fields and the
        // result.
        press(screen, R.id.btnEqual);
        press(screen, R.id.btnReset);
        assertEquals("", first.getText().toString() + second.getText() + text(screen, R.id.tvResult));
    }

    @Test
    public void keypadReadsFractionAndDecimalCoefficients() {
        // 1/2 is typed through the switched "/" key and shown as 0.5.
        assertEquals("0.5*x^2+2.5*x", result(add.class, "1/2x^2", "2.5x"));
    }

    @Test
    public void exponentOver1000ShowsTheToast() {
        // The product x^2002 is rejected, with a toast and an empty result.
        Activity screen = calculate(multiply.class, "x^2001", "x");
        assertEquals("Value is not valid!", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen, R.id.tvResult));
    }

    @Test
    public void moreAppsOpensTheStorePage() {
        Activity screen = Robolectric.buildActivity(divide.class).setup().get();
        press(screen, R.id.btnMoreapps);
        // Robolectric records the intent instead of opening a browser.
        Intent started = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Math+Apps", started.getDataString());
    }

    @Test
    public void upArrowClosesTheScreen() {
        Activity screen = Robolectric.buildActivity(subtract.class).setup().get();
        // android.R.id.home is the action bar's up arrow.
        Shadows.shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
