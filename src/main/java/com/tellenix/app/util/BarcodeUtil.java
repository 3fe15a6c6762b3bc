/*
 * Renders text as a QR code bitmap with ZXing. The content is encoded into a BitMatrix of the
 * requested size, each cell becomes one of two caller-supplied colours, and the pixel array is
 * copied into a new ARGB_8888 Bitmap. Encoder hints are passed only for the options the caller
 * actually supplied.
 */
package com.tellenix.app.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class BarcodeUtil {

    /**
     * Returns null when content is empty, width or height is not positive, or ZXing cannot encode. Set
     * modules get colorBlack and the rest get colorWhite.
     */
    public static Bitmap createQrBitmap(String content, int width, int height,
                                        String characterSet, String errorCorrection, String margin,
                                        int colorBlack, int colorWhite) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Bitmap bitmap = null;
        if (width > 0 && height > 0) {
            try {
                // A null or empty argument leaves its hint out of the table, so ZXing uses its own
                // default for that option.
                Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
                if (!TextUtils.isEmpty(characterSet)) {
                    hints.put(EncodeHintType.CHARACTER_SET, characterSet);
                }
                if (!TextUtils.isEmpty(errorCorrection)) {
                    hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
                }
                if (!TextUtils.isEmpty(margin)) {
                    hints.put(EncodeHintType.MARGIN, margin);
                }
                BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                        width, height, hints);
                // Pixels are stored row by row, so module (x, y) goes to index y * width + x. With
                // width 200, the cell at x 5, y 3 lands at index 605.
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = colorBlack;
                        } else {
                            pixels[y * width + x] = colorWhite;
                        }
                    }
                }

                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Offset 0 and stride width match the row-by-row layout built above, so the array
                // fills the bitmap from its top-left corner.
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
