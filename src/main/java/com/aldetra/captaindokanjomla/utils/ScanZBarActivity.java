package com.aldetra.captaindokanjomla.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * Opens the camera scanner and returns the first decoded text to the caller under the "scan"
 * extra.
 */
public class ScanZBarActivity extends Activity implements ZBarScannerView.ResultHandler {

    private final String TAG = ScanZBarActivity.class.getSimpleName();
    private ZBarScannerView mScannerView;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        mScannerView = new ZBarScannerView(this);   // Programmatically initialize the scanner view
        setContentView(mScannerView);                // Set the scanner view as the content view
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered on every resume because the scanner view is reused across
        // pause and resume.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here releases the camera whenever the activity leaves the foreground.
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void handleResult(Result rawResult) {
        Log.d(TAG, rawResult.getContents());
        Log.d(TAG, rawResult.getBarcodeFormat().getName());

        // Return the scanned text to the caller
        Intent intent = new Intent();

        intent.putExtra("scan", rawResult.getContents());
        setResult(Activity.RESULT_OK, intent);

        // Passed before finish so scanning can resume if the activity stays; the result is already
        // set, so the caller still receives RESULT_OK.
        mScannerView.resumeCameraPreview(this);
        finish();
    }
}
