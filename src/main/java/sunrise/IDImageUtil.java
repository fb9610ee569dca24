package sunrise;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Prepares the card photo for the front image: CardImageGenerator draws its 290 x 356 region.
 */
public class IDImageUtil {

	public static final int WIDTH = 290;
	public static final int HEIGHT = 356;

	/**
	 * Decodes the photo (encoded image bytes) and scales it to 290 x 356. null when the bytes are
	 * null or not a decodable image.
	 */
	public static Bitmap dealIDImage(byte[] avatar) {
		if (avatar == null)
			return null;
		Bitmap photo = BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
		if (photo == null)
			return null;
		return Bitmap.createScaledBitmap(photo, WIDTH, HEIGHT, true);
	}
}
