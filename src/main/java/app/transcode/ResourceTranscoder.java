package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * A class responsible for converting a {@link Resource} of one type to
 * a {@link Resource} of another type.
 */
public interface ResourceTranscoder<Z,R> {
    /**
     * Converts a {@link Resource} of one type into a {@link Resource} of another type.
     *
     * @param toTranscode The {@link Resource} to convert.
     * @param options The given options for this transformation
     */
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
