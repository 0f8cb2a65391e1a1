/*
 * A stand-in for me.dm7.barcodescanner.zbar.Result (dm7 barcodescanner's zbar module), because
 * that library is not served here. It keeps the class name and its members: the decoded text and
 * its barcode format.
 */
package me.dm7.barcodescanner.zbar;

public class Result {

    private String mContents;
    private BarcodeFormat mBarcodeFormat;

    public void setContents(String contents) {
        mContents = contents;
    }

    public void setBarcodeFormat(BarcodeFormat format) {
        mBarcodeFormat = format;
    }

    public String getContents() {
        return mContents;
    }

    public BarcodeFormat getBarcodeFormat() {
        return mBarcodeFormat;
    }
}
