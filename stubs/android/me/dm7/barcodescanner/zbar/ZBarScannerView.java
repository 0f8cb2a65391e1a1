/*
 * A stand-in for me.dm7.barcodescanner.zbar.ZBarScannerView (dm7 barcodescanner's zbar module),
 * because that library is not served here and no camera can be had. It keeps the class name and
 * the members the app calls, and the library's hand-over of results: a decoded code is posted to
 * the main thread, the result handler is cleared and the preview stops, so exactly one result
 * reaches the handler until resumeCameraPreview(handler) starts the preview again. The view
 * itself is a plain black View (the camera preview's place); playResult(result) plays a code as
 * if the camera had just decoded it, which is how a run delivers a scan.
 */
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ZBarScannerView extends View {

    /** Receives the decoded result. */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler mResultHandler;
    private boolean mCameraOpen;
    private boolean mPreviewing;

    public ZBarScannerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    /** Opens the camera and starts the preview. */
    public void startCamera() {
        mCameraOpen = true;
        mPreviewing = true;
    }

    /** Stops the preview and releases the camera. */
    public void stopCamera() {
        mPreviewing = false;
        mCameraOpen = false;
    }

    /** Takes results again after one was delivered, sending them to resultHandler. */
    public void resumeCameraPreview(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
        mPreviewing = mCameraOpen;
    }

    /** True while the camera is open and previewing, that is, while a code would be decoded. */
    public boolean isPreviewing() {
        return mPreviewing;
    }

    /**
     * Plays a decoded code as the camera would: when the preview runs, the result is posted to
     * the main thread and handed to the handler there, and the preview stops. Returns whether the
     * code was taken (false when the camera is stopped or a result is already on its way).
     */
    public boolean playResult(final Result rawResult) {
        if (!mPreviewing || mResultHandler == null) {
            return false;
        }
        // Stopping the preview right away keeps later frames from being decoded meanwhile.
        mPreviewing = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ResultHandler tmpResultHandler = mResultHandler;
                mResultHandler = null;
                if (tmpResultHandler != null) {
                    tmpResultHandler.handleResult(rawResult);
                }
            }
        });
        return true;
    }
}
