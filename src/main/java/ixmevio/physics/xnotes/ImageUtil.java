package ixmevio.physics.xnotes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    /**
     * Decodes with default options and then closes the stream, also when decoding runs out of
     * memory. A close failure is ignored, and out-of-memory errors go back to the caller.
     */
    public static Bitmap decodeFile(InputStream stream) throws OutOfMemoryError {

        BitmapFactory.Options options = new BitmapFactory.Options();

        Bitmap selectedBitmap = null;
        try {
            selectedBitmap = BitmapFactory.decodeStream(stream, null, options);
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
        return selectedBitmap;
    }
}
