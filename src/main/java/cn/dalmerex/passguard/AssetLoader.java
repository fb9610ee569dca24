package cn.dalmerex.passguard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads images from the application's assets.
 *
 */
final class AssetLoader {
    /**
     * The Context whose assets are read
     */
    private final Context context;

    AssetLoader(final Context context) {
        this.context = context;
    }

    /**
     * Decodes an asset image.
     * @param name
     *  The asset file name, e.g. "tip.9.png"
     * @return
     *  The Bitmap, or null when the asset is missing or can't be decoded
     */
    Bitmap loadBitmap(final String name) {
        InputStream in = null;
        try {
            in = this.context.getAssets().open(name);
            return BitmapFactory.decodeStream(in);
        } catch (final IOException e) {
            PassGuardUtil.log("asset not found: " + name);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (final IOException e) {
                    // ignore
                }
            }
        }
    }
}
