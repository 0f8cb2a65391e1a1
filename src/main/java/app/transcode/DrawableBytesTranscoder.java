/*
 * Sends a Drawable resource to one of two byte transcoders according to its runtime class. A
 * BitmapDrawable is rewrapped as a Bitmap resource for the bitmap transcoder, and a GifDrawable is
 * passed on as-is to the gif transcoder. Any other Drawable gives a null result, so callers must
 * handle null.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link ResourceTranscoder} that can convert {@link BitmapDrawable} and
 * {@link GifDrawable} {@link Drawable} types to {@code byte[]}s by
 * composing the appropriate {@link ResourceTranscoder}s with a
 * provided {@link BitmapPool}.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable,byte[]>{
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap,byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable,byte[]> gifTranscoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        Drawable drawable=toTranscode.get();
        if (drawable instanceof BitmapDrawable){
            // The drawable's Bitmap is wrapped in a new BitmapResource backed by the pool, because
            // the bitmap transcoder takes a Resource<Bitmap>; toTranscode itself is not recycled
            // here.
            Resource<Bitmap> bitmapResource= BitmapResource.obtain(
                    ((BitmapDrawable) drawable).getBitmap(),bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource,options);
        } else if (drawable instanceof GifDrawable) {
            return gifTranscoder.transcode(toGifResource(toTranscode),options);

        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Resource<GifDrawable> toGifResource(
            final Resource<Drawable> toTranscode){
        // The double cast through Resource<?> is needed because Java rejects a direct cast from
        // Resource<Drawable> to Resource<GifDrawable>; it holds only because the caller checked
        // instanceof GifDrawable first.
        return (Resource<GifDrawable>) (Resource<?>) toTranscode;

    }


}
