/*
 * Static helpers for the screens: power-of-two downsampled decoding of bitmap resources, resizing
 * an image view to a width while keeping the drawable's ratio, dp-to-pixel conversion, hashing a
 * word list into a set of longs, and reading a billing result intent. A word set and any later
 * lookup only agree when both hash with hashWord and the same base. The two purchase readers share
 * readPurchaseData, which parses the INAPP_PURCHASE_DATA extra as JSON and gives null when
 * anything is missing or malformed, while getResponseCode gives -1 in the same cases.
 */
package dav.monirapps.codeword;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

public class AppUtils {

    private AppUtils() {
    }

    /**
     * Decodes the image halving it while both sides stay at least the requested size; a size of 0
     * or less decodes it whole.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int id, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this first decode fills only outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, id, options);

        int sampleSize = 1;
        if (width > 0 && height > 0) {
            // Example: a 1000x800 image asked for at 200x200 passes at 500x400 (sample 2) and at
            // 250x200 (sample 4), then stops at 125x100, so it is decoded at sample 4, about
            // 250x200.
            while (options.outWidth / (sampleSize * 2) >= width
                    && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }

        // Cleared so that the second decode returns pixels rather than bounds only.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeResource(res, id, options);
    }

    /**
     * Sets the view's width and a height that keeps its image's ratio.
     */
    public static void resizeImageToWidth(ImageView view, int width) {
        Drawable image = view.getDrawable();
        // With no drawable or no intrinsic width the layout is left untouched, which also avoids
        // dividing by zero.
        if (image == null || image.getIntrinsicWidth() <= 0)
            return;

        view.getLayoutParams().width = width;
        // Int arithmetic multiplies before dividing: a 64x48 drawable at width 200 gets 200 * 48 /
        // 64 = 150.
        view.getLayoutParams().height = width * image.getIntrinsicHeight() / image.getIntrinsicWidth();
        // The params were changed in place rather than set again, so a layout pass is requested
        // explicitly.
        view.requestLayout();
    }

    public static int dpToPx(Context context, int dp) {
        // Example: 10 dp at density 1.5 gives 15 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Reads one word a line and keeps the hashWord value of each.
     */
    public static Set<Long> loadHashedWords(InputStream input, int base) {
        Set<Long> words = new HashSet<>();
        // Closing the reader at the end of the block also closes the given stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Surrounding spaces are dropped, and blank or space-only lines are then skipped.
                line = line.trim();
                if (!line.isEmpty())
                    words.add(hashWord(line, base));
            }
        } catch (IOException e) {
            // On a read error, the words gathered so far are still returned.
            e.printStackTrace();
        }
        return words;
    }

    /**
     * A polynomial hash of the upper-cased letters in the given base.
     */
    public static long hashWord(String word, int base) {
        long hash = 0;
        // Example in base 31: "ab" becomes 65 * 31 + 66 = 2081. Letter order changes the value,
        // and long overflow wraps silently, so distinct words can share a hash.
        for (char c : word.toUpperCase().toCharArray())
            hash = hash * base + c;
        return hash;
    }

    /**
     * The billing RESPONSE_CODE of a result, or -1 when the result holds none.
     */
    public static int getResponseCode(Intent data) {
        if (data == null || data.getExtras() == null)
            return -1;
        Object code = data.getExtras().get("RESPONSE_CODE");
        // The code may arrive boxed as an Integer or a Long; any other type counts as none.
        if (code instanceof Integer)
            return (Integer) code;
        if (code instanceof Long)
            return (int) (long) (Long) code;
        return -1;
    }

    public static String getPurchaseToken(Intent data) {
        return readPurchaseData(data, "purchaseToken");
    }

    public static String getProductId(Intent data) {
        return readPurchaseData(data, "productId");
    }

    private static String readPurchaseData(Intent data, String field) {
        if (data == null || data.getStringExtra("INAPP_PURCHASE_DATA") == null)
            return null;
        try {
            // optString with a null fallback gives null when the field is absent.
            return new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA")).optString(field, null);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
