/*
 * Holds app-wide constants as static fields: map defaults, request codes for permissions and
 * activity results, intent extra keys, language codes, SMS texts, payment type names, and numeric
 * codes for user types, order edit steps and statuses. Its only private field is the package name,
 * which prefixes the extra and receiver keys.
 */
package com.aldetra.captaindokanjomla.utils;

import com.google.android.gms.maps.model.LatLng;

public final class AppConstants {
    /**
     * Prefix for the extra keys and RECEIVER below. Because it is private, callers see only the
     * finished keys.
     */
    private static final String PACKAGE_NAME = "com.aldetra.captaindokanjomla";

    /**
     * Fixed coordinates given as latitude then longitude, the order the LatLng constructor takes.
     */
    public static final LatLng mDefaultLocation = new LatLng(23.885899931748526, 45.07919993251562);
    /**
     * These two zoom levels are not final, so any code can change them for every later reader. In
     * Google Maps a larger zoom value shows a closer view, so 13 is closer than 7.
     */
    public static int Default_Location_ZOOM = 7;
    public static int Current_Location_ZOOM = 13;

    /**
     * Permission request codes are matched against the code passed back to the permission-result
     * callback to tell the requests apart.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 1001;
    public static final int REQUEST_CAMERA_PERMISSION = 2001;
    public static final int REQUEST_CAMERA_SCAN_PERMISSION = 2002;
    public static final int REQUEST_READ_SMS_PERMISSION = 3002;
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION = 3001;
    public static final int REQUEST_CAMERA_AND_STORAGE_PERMISSION = 5001;

    /**
     * A String, unlike the int codes around it, so it cannot be used as a request code.
     */
    public static final String REQUEST_UPDATE_CART = "REQUEST_UPDATE_CART";
    /**
     * When started through a FragmentActivity or fragment, request codes must fit in the lower 16
     * bits, that is at most 65535. The values 4001 to 4006 here and 20001 below all do.
     */
    public static final int REQUEST_TAKE_PHOTO = 4001;
    public static final int REQUEST_LOAD_PHOTO = 4002;
    public static final int REQUEST_UPGRADE_GUEST_USER = 4003;
    public static final int REQUEST_REFRESH_HOME_ITEM_FRAGMENT = 4004;
    public static final int REQUEST_REFRESH_FAV_ITEM_FRAGMENT = 4005;
    public static final int REQUEST_SCAN_BARCODE = 4006;


    public static final int SPLASH_TIME_OUT = 3000;
    public static final int ITEM_PAGE_SIZE = 50;

    /**
     * Extra keys carry the package name as a prefix, for example
     * "com.aldetra.captaindokanjomla.EXTRA_ORDER_INFO".
     */
    public static final String EXTRA_ITEM_CONTENT = PACKAGE_NAME + ".EXTRA_ITEM_CONTENT";
    /**
     * The key is the string value, not the constant's name, and some suffixes differ from the
     * names. For example, EXTRA_APP_MOBILE_APP_CONSTANTS resolves to the prefix plus
     * ".EXTRA_MOBILE_CONSTANTS", so sender and receiver must use the same constant.
     */
    public static final String EXTRA_APP_MOBILE_APP_CONSTANTS = PACKAGE_NAME + ".EXTRA_MOBILE_CONSTANTS";
    public static final String EXTRA_LOCATION_DATA_EXTRA = PACKAGE_NAME + ".EXTRA_LOCATION_DATA_EXTRA";
    public static final String EXTRA_RESULT_DATA_KEY = PACKAGE_NAME + ".EXTRA_RESULT_DATA_KEY";
    public static final String EXTRA_ORDER_LOCATIONS_LIST = PACKAGE_NAME + ".EXTRA_ORDER_LOCATIONS_LIST";
    public static final String EXTRA_ORDER_INFO = PACKAGE_NAME + ".EXTRA_ORDER_INFO";
    public static final String EXTRA_IS_FROM_SETTINGS = PACKAGE_NAME + ".EXTRA_IS_FROM_SETTINGS";
    public static final String EXTRA_SHOW_GPS_CONNECTIVITY = PACKAGE_NAME + ".SHOW_GPS_CONNECTIVITY";
    public static final String EXTRA_CART_ITEM_NUMBERS = PACKAGE_NAME + ".EXTRA_CART_ITEM_NUMBERS";
    public static final String EXTRA_CART_TOTAL_PRICE = PACKAGE_NAME + ".EXTRA_CART_TOTAL_PRICE";
    public static final String EXTRA_PREVIOUS_SCREEN_NAME = PACKAGE_NAME + ".PREVIOUS_SCREEN_NAME";
    public static final String EXTRA_SERVICE_NAME = PACKAGE_NAME + ".SERVICE_NAME";
    public static final String EXTRA_SERVICE_PROVIDER_NAME = PACKAGE_NAME + ".SERVICE_PROVIDER_NAME";
    public static final String EXTRA_SERVICE_ID = PACKAGE_NAME + ".SERVICE_ID";
    public static final String EXTRA_AVAILABLE_TIME_ID = PACKAGE_NAME + ".AVAILABLE_TIME_ID";
    public static final String EXTRA_PROVIDER_ID = PACKAGE_NAME + ".PROVIDER_ID";
    public static final String EXTRA_DETAILS_SERVICES_ID = PACKAGE_NAME + ".DETAILS_SERVICES_ID";
    public static final String EXTRA_VERIFICATION_CODE = PACKAGE_NAME + ".VERIFICATION_CODE";
    public static final String EXTRA_VERIFICATION_CREDENTIAL = PACKAGE_NAME + ".VERIFICATION_CREDENTIAL";
    public static final String EXTRA_VERIFICATION_ID = PACKAGE_NAME + ".VERIFICATION_ID";
    public static final String EXTRA_UPGRADE_GUEST_USER = PACKAGE_NAME + ".UPGRADE_GUEST_USER";
    public static final String EXTRA_COUNTRY_CODE = PACKAGE_NAME + ".COUNTRY_CODE";
    public static final String EXTRA_MOBILE_NUMBER = PACKAGE_NAME + ".MOBILE_NUMBER";
    public static final String EXTRA_USER_TOKEN = PACKAGE_NAME + ".USER_TOKEN";
    public static final String EXTRA_SHOW_ADD = PACKAGE_NAME + ".SHOW_ADD";
    public static final String EXTRA_ADD = PACKAGE_NAME + ".ADD";
    public static final String EXTRA_ADD_DRAFT_ORDER_RESPONSE = PACKAGE_NAME + ".DRAFT_ORDER_RESPONSE";
    public static final String EXTRA_IS_NOW = PACKAGE_NAME + ".IS_NOW";
    public static final String EXTRA_EDIT_ORDER = PACKAGE_NAME + ".EDIT_ORDER";
    public static final String EXTRA_ORDER_HAS_ACCEPTED = PACKAGE_NAME + ".EXTRA_ORDER_HAS_ACCEPTED";

    /**
     * EXTRA_ORDER_ID becomes the prefix plus ".ORDER_ID", with no EXTRA_ in its suffix.
     */
    public static final String EXTRA_ORDER_ID = PACKAGE_NAME + ".ORDER_ID";
    public static final String EXTRA_SELECTED_LAT_LONG = PACKAGE_NAME + ".SELECTED_LAT_LONG";
    public static final String EXTRA_SELECTED_LOCATION_NAME = PACKAGE_NAME + ".SELECTED_LOCATION_NAME";


    /**
     * Two-letter ISO 639-1 codes for English and Arabic.
     */
    public static final String EN = "en";
    public static final String AR = "ar";

    public static final String SMS_SENDER = "Verify";
    public static final String SMS_MESSAGE_EN = "is your verification code";
    public static final String SMS_MESSAGE_AR = "رمز التحقق لحسابك هو";

    /**
     * Lower-case strings, so any comparison made with equals is case-sensitive.
     */
    public static final String PAYMENT_TYPE_CASH = "cash";
    public static final String PAYMENT_TYPE_MADA = "mada";
    public static final String PAYMENT_TYPE_MADA_NETWORK = "network";
    public static final String PAYMENT_TYPE_VISA = "visa";
    public static final String PAYMENT_TYPE_STC = "stc";

    public static final int TYPE_FURNISHER = 4;
    public static final int TYPE_ENVOY = 5;

    /**
     * Order edit steps numbered 1 to 6 in their declared order.
     */
    public static final int EDIT_ORDER_LOCATION_STATUS = 1;
    public static final int EDIT_ORDER_SERVICE_STATUS = 2;
    public static final int EDIT_ORDER_SERVICE_PROVIDER_STATUS = 3;
    public static final int EDIT_ORDER_SERVICE_DETAILS_STATUS = 4;
    public static final int EDIT_ORDER_AVAILABLE_TIME_STATUS = 5;
    public static final int EDIT_ORDER_COUPON_CODE_STATUS = 6;

    public static final int REQUEST_ADD_ORDER_PROBLEM = 5001;

    public static final int REQUEST_GET_USER_BOOKMARKED_ADDRESS = 20001;


    /**
     * -1 is below every other status value here, so it never equals one of them.
     */
    public static final int STATUS_ALL = -1;

    public static final int STATUS_LOAD_SCREEN = 0;
    public static final int STATUS_SENT = 1;
    public static final int STATUS_RETRY_REQUEST = 1;
    public static final int STATUS_CONNECTED = 3;
    public static final int STATUS_UNDER_PROCESSING = 2;
    public static final int STATUS_DELIVERED = 6;

    /**
     * Built with the same package prefix as the extra keys.
     */
    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";

    /**
     * The result code for the operation success.
     */
    public static final int SUCCESS_RESULT = 0;


    /**
     * The result code for the operation fail.
     */
    public static final int FAILURE_RESULT = 1;


}
