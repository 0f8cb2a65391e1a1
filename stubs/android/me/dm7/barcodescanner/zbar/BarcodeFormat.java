/*
 * A stand-in for me.dm7.barcodescanner.zbar.BarcodeFormat (dm7 barcodescanner's zbar module),
 * because that library is not served here (and its native ZBar decoder and the camera it reads
 * could not run). It keeps the class name, the (ZBar symbol id, name) pairs and the members the
 * app calls.
 */
package me.dm7.barcodescanner.zbar;

public class BarcodeFormat {

    private final int mId;
    private final String mName;

    /**
     * Only some formats; the library also has ALL_FORMATS and getFormatById.
     */
    public static final BarcodeFormat NONE = new BarcodeFormat(0, "NONE");
    public static final BarcodeFormat EAN8 = new BarcodeFormat(8, "EAN8");
    public static final BarcodeFormat UPCE = new BarcodeFormat(9, "UPCE");
    public static final BarcodeFormat UPCA = new BarcodeFormat(12, "UPCA");
    public static final BarcodeFormat EAN13 = new BarcodeFormat(13, "EAN13");
    public static final BarcodeFormat CODE39 = new BarcodeFormat(39, "CODE39");
    public static final BarcodeFormat QRCODE = new BarcodeFormat(64, "QRCODE");
    public static final BarcodeFormat CODE128 = new BarcodeFormat(128, "CODE128");

    public BarcodeFormat(int id, String name) {
        mId = id;
        mName = name;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
