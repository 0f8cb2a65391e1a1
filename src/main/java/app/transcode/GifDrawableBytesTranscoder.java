package app.transcode;

import java.nio.ByteBuffer;

import bytes.BytesResource;
import gif.GifDrawable;
import options.Options;
import resource.Resource;
import util.ByteBufferUtil;

/**
 * An {@link ResourceTranscoder} that converts {@link GifDrawable}s to bytes by reading
 * the buffer of the {@link GifDrawable}.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable,byte[]>{

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        GifDrawable drawable=toTranscode.get();
        ByteBuffer byteBuffer=drawable.getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
