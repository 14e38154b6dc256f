/*
 * Static bitmap helpers: decoding from streams, files, URIs and Base64, drawing drawables and
 * views into bitmaps, scaling, cropping, rounding corners, rotating by EXIF orientation, encoding
 * to bytes or Base64, and building color-scaling filters. loadBitmap(path, width, height) decodes
 * subsampled, converts to RGB_565 and then calls rotateBitmap(path, bitmap), which reads the
 * orientation through getExifOrientation and recycles its input when it rotates. The hexToRgb
 * overloads feed getColor, which turns channel values into a ColorMatrixColorFilter.
 */
package com.torravio.zs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.torravio.zs.application.ZSApplication;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ZSImageUtils {

    /**
     * Decodes at full size without dithering, with a 32 KB scratch buffer for the decoder. Returns
     * null when the stream is not a decodable image.
     */
    public static Bitmap decodeStream(InputStream is){
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inTempStorage = new byte[32 * 1024];
        return BitmapFactory.decodeStream(is, null, opts);
    }

    public static Bitmap decodeStream(InputStream is, int reqWidth, int reqHeight){
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inTempStorage = new byte[32 * 1024];
        return BitmapFactory.decodeStream(is, null, opts);
    }

    /**
     * Returns null for null input, for text that Base64.decode rejects, which is logged, and for
     * bytes that BitmapFactory cannot decode, which is not logged.
     */
    public static Bitmap decodeBase64String(String image){
        Bitmap decodedByte = null;
        if (image != null && image != ""){
            try {
                byte[] decodedString = Base64.decode(image, Base64.DEFAULT);
                decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            } catch (Exception e) {
                Log.d(ZSApplication.getZSInstance().getTagDebug(), "Se produjo un error haciendo decode a la imagen, es posible que el formato del base64 no sea válido");
            }
        }

        return decodedByte;
    }

    /**
     * Returns null when the input is null or when the Base64 text cannot be decoded.
     */
    public static String decodeBase64StringToString(String image){

        byte[] decodedString = null;

        if (image != null && image != ""){
            try {
                decodedString = Base64.decode(image, Base64.DEFAULT);
            } catch (Exception e) {
                Log.d(ZSApplication.getZSInstance().getTagDebug(), "Se produjo un error haciendo decode a la imagen, es posible que el formato del base64 no sea válido");
            }
        }

        // The bytes become text in the platform default charset.
        return decodedString == null ? null : new String(decodedString);
    }

    /**
     * Returns null and logs when the URI cannot be opened or read.
     */
    public static Bitmap loadBitmap(Uri uri) {
        Bitmap image = null;
        try {
            image = MediaStore.Images.Media.getBitmap(ZSApplication.getContext().getContentResolver(), uri);
        } catch (FileNotFoundException e) {
            Log.e(ZSApplication.getZSInstance().getTagDebug(), "Bitmap no encontrando en Uri: " + uri);
        } catch (IOException e) {
            Log.e(ZSApplication.getZSInstance().getTagDebug(), "Error cargando bitmap de Uri: " + uri);
        }
        return image;
    }

    /**
     * A BitmapDrawable yields the bitmap it holds. Any other drawable is drawn into a new
     * ARGB_8888 bitmap of its intrinsic size, which must be positive because createBitmap rejects
     * zero or negative sizes.
     */
    public static Bitmap loadBitmap(Drawable drawable){
        if (drawable instanceof BitmapDrawable){
            return ((BitmapDrawable)drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns null until the view has been laid out with a non-zero size.
     */
    public static Bitmap loadBitmap(View view) {

        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // Laid out again where it already is, so the view keeps its place in its parent.
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(c);
            return b;
        }

        return null;
    }

    public static Bitmap loadBitmap(String path){
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Two passes: the first reads only the bounds, the second decodes subsampled. Pairing the
     * smaller side with width and the larger with height makes the result independent of
     * orientation. Returns null when the file is missing, unreadable or not an image.
     */
    public static Bitmap loadBitmap(String path, float width, float height) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap image;

        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(path, options);

        // w is the smaller side, h the larger one
        float w, h;
        if (options.outWidth < options.outHeight) {
            w = options.outWidth;
            h = options.outHeight;
        } else {
            w = options.outHeight;
            h = options.outWidth;
        }

        // Example: a 3000x4000 photo with width 800 and height 1200 gives ceil(3.75)=4 and
        // ceil(3.33)=4, so sampleSize is 4. The decoder may round a value that is not a power of
        // two down to one.
        int ratioW = (int) Math.ceil(w / width);
        int ratioH = (int) Math.ceil(h / height);
        int sampleSize = Math.max(ratioW, ratioH);

        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPurgeable = true;

        image  = BitmapFactory.decodeFile(path, options);
        if (image == null) {
            return null;
        }
        // The ARGB decode is copied to RGB_565, which drops alpha and halves the memory per pixel,
        // and the original is recycled at once.
        Bitmap tmp = image.copy(Bitmap.Config.RGB_565, false);
        image.recycle();
        image = tmp;
        return ZSImageUtils.rotateBitmap(path, image);
    }

    /**
     * Output is a square whose side is the smaller dimension, taken from the top-left of the input
     * and not its centre, so a 200x100 bitmap gives its left 100x100 region. Null input gives
     * null.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius){

        Bitmap output = null;

        if (bitmap != null) {

            int width = bitmap.getWidth();

            if (bitmap.getWidth() > bitmap.getHeight()) width = bitmap.getHeight();

            output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, width, width);
            final RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, radius, radius, paint);

            // SRC_IN keeps source pixels only where the grey rounded rectangle was drawn, so the
            // corners outside it stay transparent and the grey itself never shows.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
        }

        return output;
    }

    /**
     * Rotates with filtering. createBitmap sizes the result to the rotated bounds, so 90 degrees
     * turns a 300x200 bitmap into 200x300.
     */
    public static Bitmap rotateBitmap(Bitmap b, int degrees) {

        int w = b.getWidth();
        int h = b.getHeight();
        Matrix mtx = new Matrix();
        mtx.postRotate(degrees);

        return Bitmap.createBitmap(b, 0, 0, w, h, mtx, true);
    }

    /**
     * Scales so the height becomes smallestSize and the width keeps the aspect ratio: 1000x500
     * with 250 gives a divisor of 2 and 500x250.
     */
    public static Bitmap scaleToSmallestWidth(Bitmap image, float smallestSize){
        float h = image.getHeight()/smallestSize;
        return Bitmap.createScaledBitmap(image, (int)(image.getWidth()  / h), (int)(image.getHeight() / h), true);
    }

    /**
     * Fits by the longer side, and the arguments come height first. Landscape or square images
     * scale their width to srcW, portrait ones their height to srcH, with ceil on both sides.
     * Example: 1200x800 with srcW 600 gives ratio 2 and 600x400.
     */
    public static Bitmap adjustToSize(Bitmap image, int srcH, int srcW){

        float ratio = (float) image.getWidth()/srcW;

        if (image.getHeight() > image.getWidth()) {
            ratio = (float) image.getHeight()/srcH;
        }

        return Bitmap.createScaledBitmap(image, (int)Math.ceil(image.getWidth() / ratio), (int)Math.ceil(image.getHeight() / ratio), true);
    }

    /**
     * Takes a centred w x h region: 100x80 cropped to 60x60 starts at (20, 10). w and h must not
     * exceed the image size, because negative offsets make createBitmap throw.
     */
    public static Bitmap cropRect(Bitmap image, int w, int h){
        int croppedWidth = (image.getWidth() - w) / 2;
        int croppedHeight = (image.getHeight() - h) / 2;
        return Bitmap.createBitmap(image,croppedWidth,croppedHeight,w,h);
    }

    /**
     * Compresses to JPEG at quality 100. A recycled bitmap gives an empty array instead of
     * throwing.
     */
    public static byte[] getBytes(Bitmap image) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        boolean isRecycled = image.isRecycled();
        if (!isRecycled){
            image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        }

        return stream.toByteArray();
    }

    public static String encodeToBase64(String imagePath) {
        Bitmap bm;
        BitmapFactory.Options bfOptions=new BitmapFactory.Options();
        bfOptions.inPreferredConfig= Bitmap.Config.ARGB_8888;
        bm = BitmapFactory.decodeFile(imagePath,bfOptions);

        // A path that does not decode as an image gives null.
        return bm == null ? null : encodeToBase64(bm);
    }

    /**
     * PNG keeps alpha. Base64.DEFAULT output contains line breaks, which callers that compare or
     * embed the string must allow for.
     */
    public static String encodeToBase64(Bitmap bm){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos); //bm is the bitmap object
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Returns the input unchanged for a normal or unknown orientation, when the EXIF read fails,
     * and when the rotated copy runs out of memory. The input is recycled only after a successful
     * rotation, so callers must keep only the returned bitmap.
     */
    public static Bitmap rotateBitmap(String imagePath, Bitmap scaledBitmap) {

        try {
            int orientation = getExifOrientation(imagePath);

            if(orientation == ExifInterface.ORIENTATION_NORMAL) return scaledBitmap;
            Matrix matrix = new Matrix();

            switch (orientation) {
                // The flip cases mirror horizontally after the rotation, because postScale(-1, 1)
                // applies after setRotate.
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.setRotate(180);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(-90);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                default:
                    return scaledBitmap;
            }

            try {
                Bitmap bmRotated = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                scaledBitmap.recycle();
                return bmRotated;
            }
            catch (OutOfMemoryError e) {
                e.printStackTrace();
                return scaledBitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return scaledBitmap;
    }

    /**
     * Reads TAG_ORIENTATION through reflection on ExifInterface. Any failure is printed and leaves
     * ORIENTATION_NORMAL, so this path throws nothing to callers.
     */
    private static int getExifOrientation(String filepath) throws IOException {
        int orientation = ExifInterface.ORIENTATION_NORMAL;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                Class<?> exifClass = Class.forName("android.media.ExifInterface");
                Constructor<?> exifConstructor = exifClass.getConstructor(new Class[] { String.class });
                Object exifInstance = exifConstructor.newInstance(new Object[] { filepath });
                Method getAttributeInt = exifClass.getMethod("getAttributeInt", new Class[] { String.class, Integer.TYPE });
                Field tagOrientationField = exifClass.getField("TAG_ORIENTATION");
                String tagOrientation = (String) tagOrientationField.get(null);
                orientation = ((Integer) getAttributeInt.invoke(exifInstance, new Object[] { tagOrientation, Integer.valueOf(ExifInterface.ORIENTATION_NORMAL) })).intValue();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return orientation;
    }

    /**
     * Removes every "#" and parses the rest as hex. A long lets eight-digit values above 7FFFFFFF
     * parse, and the cast keeps their low 32 bits. Invalid text throws NumberFormatException.
     */
    public static int[] hexToRgb(String color) {
        long value = Long.parseLong(color.replaceAll("#", ""), 16);
        return hexToRgb((int) value);
    }

    /**
     * Returns {r, g, b, a} with alpha last: 0x80FF0000 gives {255, 0, 0, 128}. A six-digit value
     * leaves the top byte at 0, so alpha is 0.
     */
    public static int[] hexToRgb(int hexValue) {
        int a = (hexValue >> 24) & 0xFF;
        int r = (hexValue >> 16) & 0xFF;
        int g = (hexValue >> 8) & 0xFF;
        int b = (hexValue >> 0) & 0xFF;

        return new int[]{r, g, b, a};
    }

    public static ColorFilter getColor(int color) {
        int[] rgb = ZSImageUtils.hexToRgb(color);
        return getColor(rgb);
    }

    public static ColorFilter getColor(String colorStr) {
        int[] rgb = ZSImageUtils.hexToRgb(colorStr);
        return getColor(rgb);
    }

    public static ColorFilter getColor(int[] rgb) {
        return getColor(rgb[0], rgb[1], rgb[2], rgb[3]);
    }

    /**
     * Multiplies each channel by its value over 255 with no offsets. For example, r=255, g=128,
     * b=0, a=255 keeps red, roughly halves green, removes blue and keeps alpha.
     */
    public static ColorFilter getColor(int r, int g, int b, int a) {

        float[] colorMatrix = {
                (float)r/255, 0, 0, 0, 0,
                0, (float)g/255, 0, 0, 0,
                0, 0, (float)b/255, 0, 0,
                0, 0, 0, (float)a/255, 0
        };

        return new ColorMatrixColorFilter(colorMatrix);
    }
}
