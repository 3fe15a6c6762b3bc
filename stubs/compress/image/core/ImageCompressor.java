// Stand-in for an image compressor library (compress.image.core.ImageCompressor; the library is not
// identified): the same compression as compress.image.util.ImageCompressor (Bitmap.compress to a
// JPEG in the cache).
package compress.image.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class ImageCompressor {

    private final compress.image.util.ImageCompressor compressor;

    public ImageCompressor(Context context) {
        compressor = new compress.image.util.ImageCompressor(context);
    }

    public File compress(File imageFile) throws IOException {
        return compressor.compress(imageFile);
    }
}
