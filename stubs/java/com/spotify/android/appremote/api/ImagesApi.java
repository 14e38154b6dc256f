// Stand-in for the Spotify App Remote: images of tracks, here a small bitmap of one colour taken
// from the image id.
package com.spotify.android.appremote.api;

import android.graphics.Bitmap;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.Image;
import com.spotify.protocol.types.ImageUri;

public class ImagesApi {

    ImagesApi() {
    }

    public CallResult<Bitmap> getImage(ImageUri uri, Image.Dimension dimension) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff000000 | (uri == null ? 0 : uri.raw.hashCode() & 0xffffff));
        return new CallResult<>(bitmap);
    }
}
