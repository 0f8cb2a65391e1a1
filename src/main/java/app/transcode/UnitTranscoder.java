package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * A transcoder that returns the given resource unchanged.
 *
 * @param <Z> The type of the resource to transcode.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z,Z>{
    /**
     * One shared instance serves every type, because transcode keeps no state and returns its
     * input.
     */
    private static final UnitTranscoder<?> instance=new UnitTranscoder<>();

    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z,Z> get(){
        // Casting this single instance is safe for any Z, because nothing typed is stored.
        return (ResourceTranscoder<Z,Z> )instance;
    }

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode,
            Options options) {
        return toTranscode;
    }
}
