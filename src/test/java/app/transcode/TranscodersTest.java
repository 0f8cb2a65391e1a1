/*
 * Runs several Glide transcoders over real bitmaps, using Robolectric's native graphics mode so
 * encoding and decoding really happen. A 3x2 bitmap goes through the unit, drawable and bytes
 * transcoders, and each output is checked against the input. A one-frame GIF is then read into a
 * GifDrawable and sent through the drawable-bytes transcoder, which must hand back exactly the
 * bytes that were read.
 */
package app.transcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranscodersTest {

    @Test
    public void transcodersTurnInputIntoOutput() {
        Context context = ApplicationProvider.getApplicationContext();
        Options options = new Options();
        BitmapPool pool = new BitmapPoolAdapter();
        // A 3x2 size makes width and height distinct, so the decoded width can be told apart from
        // the height.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        Resource<Bitmap> bitmapResource = BitmapResource.obtain(bitmap, pool);

        // The unit transcoder must return the very same resource object, not a wrapper around it.
        assertSame(bitmapResource, UnitTranscoder.<Bitmap>get().transcode(bitmapResource, options));
        // The drawable wraps the same Bitmap instance, so no copy was made along the way.
        assertSame(bitmap, new BitmapDrawableTranscoder(context.getResources())
                .transcode(bitmapResource, options).get().getBitmap());
        byte[] png = new BitmapBytesTranscoder(Bitmap.CompressFormat.PNG, 100)
                .transcode(bitmapResource, options).get();
        // Decoding the PNG back gives width 3, which shows the bytes are a real image of the
        // source bitmap.
        assertEquals(3, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());

        // A 1x1 GIF: the drawable transcoder hands a GifDrawable to the gif transcoder.
        byte[] gif = Base64.decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==", 0);
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(pool));
        // The decoder has to read the GIF bytes before the GifDrawable is built on it, because the
        // drawable takes its frames from this decoder.
        decoder.read(gif);
        // The 1x1 size and the 1x1 first-frame bitmap match the GIF's single frame;
        // UnitTransformation leaves the frames unchanged.
        Drawable drawable = new GifDrawable(context, decoder, UnitTransformation.get(), 1, 1,
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        byte[] bytes = new DrawableBytesTranscoder(pool, new BitmapBytesTranscoder(), new GifDrawableBytesTranscoder())
                .transcode(new SimpleResource<>(drawable), options).get();
        // Byte-for-byte equality shows the output comes from the GIF data held by the decoder, not
        // from re-encoding a frame.
        assertArrayEquals(gif, bytes);
    }
}
