/*
 * Wraps a Bitmap resource as a BitmapDrawable resource tied to the given Resources; the options
 * are ignored and building the drawable is left to LazyBitmapDrawableResource.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**A {@link ResourceTranscoder} that converts {@link Bitmap}s to {@link BitmapDrawable}s
 * using {@link LazyBitmapDrawableResource#obtain(android.content.res.Resources, Resource)}
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap,BitmapDrawable>{
    private final Resources resources;

    public BitmapDrawableTranscoder(Resources resources){
        // A null Resources fails here at construction rather than later inside transcode.
        this.resources= Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        return LazyBitmapDrawableResource.obtain(resources,toTranscode);
    }
}
