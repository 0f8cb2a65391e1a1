/*
 * Turns a Glide Bitmap resource into a byte-array resource by compressing it into an in-memory
 * stream, using the format and quality fixed at construction; the Options argument is not
 * consulted.
 */
package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**An {@link ResourceTranscoder} that converts {@link Bitmap}s into byte arrays using
 * {@link Bitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream)}.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap,byte[]>{
    private final Bitmap.CompressFormat compressFormat;
    private final int quality;

    public BitmapBytesTranscoder(){
        this(Bitmap.CompressFormat.JPEG,100);
    }

    public BitmapBytesTranscoder(Bitmap.CompressFormat compressFormat,int quality){
        this.compressFormat=compressFormat;
        this.quality=quality;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        ByteArrayOutputStream os=new ByteArrayOutputStream();
        toTranscode.get().compress(compressFormat,quality,os);
        // The input resource is recycled right after compress, so callers must not use it
        // afterwards; toByteArray gives the result its own copy of the bytes.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
