/*
 * The launcher menu: each entry starts one screen through SplashScreen.startActivityLogged and
 * then finishes the menu, so the menu never stays on the back stack under what it opened. The
 * vault entry first records 0 as the previous screen in myApp, and the vault reads that value to
 * know where Back returns. decodeSampledBitmap is a static helper that needs no menu instance.
 */
package me.talnebex.stringsandpianokeyboard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The start menu that the splash opens and the keyboards and the vault return to.
 */
public class startMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entries are bound by the layout's click attributes, which is why the handlers take a
        // View argument that they never read.
        setContentView(R.layout.start_menu);
    }

    public void openOneRowKeyboard(View view) {
        SplashScreen.startActivityLogged(this, new Intent(this, mainActivity.class));
        // Finishing here is what the start-menu test checks with isFinishing for every entry.
        finish();
    }

    public void openTwoRowsKeyboard(View view) {
        SplashScreen.startActivityLogged(this, new Intent(this, twoRowsActivity.class));
        finish();
    }

    /**
     * The vault goes back by the previous-screen code; 0 brings it back here. As the keyboards'
     * vault buttons do, the return to the selection is cleared so that Back does not go to the instrument selection.
     */
    public void openVault(View view) {
        ((myApp) getApplication()).setPreviousScreen(0);
        ((myApp) getApplication()).setReturnToSelection(false);
        // Both myApp values have to be set before the vault starts, since the vault reads them
        // when it opens and when Back is pressed.
        SplashScreen.startActivityLogged(this, new Intent(this, vaultActivity.class));
        finish();
    }

    /**
     * Decodes a drawable at the largest power-of-two reduction that still keeps it at least
     * reqWidth by reqHeight.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the first decode only fills outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sampleSize = 1;
        // Each pass tests the next doubling, so the result never drops below the request. For a
        // 2000x1000 image and a 400x300 request, 2 passes (1000>=400, 500>=300), 4 fails
        // (250<300), so it decodes at 1000x500. An image already smaller than the request keeps
        // sampleSize 1.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        // The flag must be reset, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
