/*
 * A manual entry point that walks the app the way a device launch would. It builds the manifest's
 * launcher activity, then follows every activity start that the current screen records, building
 * each target from its intent. It stops after about 5 s with no new start and prints the visible
 * texts of the last screen it reached.
 */
package me.talnebex.stringsandpianokeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric: launches the manifest's launcher activity, lets the
 * splash run and prints the screen that it reaches. Run with `mvn -q test -Dtest=LaunchApp`; the
 * normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the manifest of the app under test. The intent's component names the class
        // that Class.forName loads next.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Launched " + screen.getClass().getSimpleName());
        // 100 rounds of 50 ms give a 5 s window.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("Reached " + screen.getClass().getSimpleName());
                // Resetting the counter restarts the window for each new screen, so the walk ends
                // 5 s after the last screen change.
                i = 0;
            }
        }
        // Starts from the decor view, so texts set by the window and the toolbar are included.
        printTexts(screen.getWindow().getDecorView(), "  ");
    }

    private static void printTexts(View view, String indent) {
        // Buttons are TextView subclasses, so their labels print too; empty texts are skipped and
        // the indent stays flat at every depth.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
