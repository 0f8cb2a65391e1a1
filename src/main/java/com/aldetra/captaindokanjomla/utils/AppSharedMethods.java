/*
 * Static helpers for the app's screens: window and status-bar styling, keyboard hiding, EditText
 * checks, permission checks and requests, location and network state, Glide image loading that
 * hides a progress view, and photo capture and compression. A photo taken with openCamera lands in
 * a temp file made by createImageFile, whose path the caller keeps. A picked image Uri goes
 * through validateCompressImage, which compresses it or falls back to convertImageToFileAndroid10
 * and wraps the result in an Attachment. prepareFilePart then turns a file path into a multipart
 * upload part. The class keeps no mutable state; it reads the "Pref" preferences, and callers must
 * match the AppConstants request codes in their result callbacks.
 */
package com.aldetra.captaindokanjomla.utils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.Attachment;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.bumptech.glide.request.target.Target;

public final class AppSharedMethods {

    /**
     * Log tag for every Log.d call in this class.
     */
    private static final String TAG = "AppSharedMethods";




    /**
     * The color is a resolved ARGB int, not a resource id. Below Lollipop the call does nothing.
     */
    public static void changeStatusBarColor(Activity activity,int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The status bar color set below only takes effect while the window draws the system
            // bar backgrounds itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Decodes the image behind the Uri into a Bitmap, re-encodes it as JPEG and writes it to a new
     * file in the app's files dir. Returns null if decoding or writing fails.
     */
    public static File convertImageToFileAndroid10( Activity activity, Uri data) {

        Bitmap bitmap = null;
        File imageFile = null;


        // ImageDecoder exists from API 28; older devices use MediaStore.Images.Media.getBitmap
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                ImageDecoder.Source source = ImageDecoder.createSource(activity.getContentResolver(), data);
                bitmap = ImageDecoder.decodeBitmap(source);
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        } else {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data);
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // If decoding failed, bitmap is still null, no file is created and null is returned.
        if (bitmap != null) {

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 5 on the 0–100 JPEG scale gives a very small file at a large loss of detail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 5, stream);
            byte[] bytes = stream.toByteArray();

            try {
                // The target file comes from createImageFile, so it has the same "JPEG_..." naming
                // as camera photos.
                imageFile = createImageFile(activity);

                // Closed whether or not the write succeeds.
                try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                    fileOutputStream.write(bytes);
                    fileOutputStream.flush();
                }

            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                // Callers treat null as "no file", so a failed write must not return the
                // half-written file.
                imageFile = null;
            }

        }

        return imageFile;
    }

    /**
     * Creates an empty, uniquely named .jpg in the app's private files dir and returns it. Throws
     * IOException if the file can't be created.
     */
    public static File createImageFile(Activity activity) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", new Locale("en")).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        // createTempFile adds random characters between the prefix and ".jpg", so two calls in the
        // same second still get different files.
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                activity.getFilesDir()      /* directory */
        );
    }

    /**
     * Returns the user's first-choice locale.
     */
    public static Locale getCurrentLocale(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the configuration holds a locale list; index 0 is the top preference.
            return context.getResources().getConfiguration().getLocales().get(0);
        } else{
            // Before N the configuration exposes a single locale field.
            return context.getResources().getConfiguration().locale;
        }
    }


    /**
     * Connect, timeout and unknown-host failures are all detected on t itself, as Retrofit passes
     * them. Any other error shows the network message.
     */
    public static void handleOnFailureMessage(Activity activity,Throwable t) {

        // Logs the throwable's class and message before the user gets a toast.
        Log.d(TAG, "handleOnFailureMessage: "+t.toString());
        if (t instanceof ConnectException) {
            // The application context keeps the toast from holding a reference to the activity.
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_connect_app_to_server), Toast.LENGTH_LONG).show();
        } else if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
        } else if (t instanceof UnknownHostException) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_server_unreacable), Toast.LENGTH_LONG).show();
        } else {
            // Other failures, such as HTTP parse errors, share the timeout message.
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
        }


    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // Flag 0 hides the keyboard with no extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Clearing focus also takes the cursor out of the field that had it.
        view.clearFocus();
    }



    public static void hideStatusBar(Activity activity) {
        // Replaces every other system UI flag on the decor view, including a light status bar set
        // by setGrayStatusBarIconColor. Whichever of the two is called last wins.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static boolean isArabicLayout(Context context){
        // Only the language code counts, so "ar" in any region gives true.
        if(getCurrentLocale(context).getLanguage().equals("ar")){
            return true;
        }else {
            return false;
        }
    }


    /**
     * True while the camera permission is not granted, meaning a request is still needed.
     */
    public static boolean isCameraPermissionNeeded(Activity activity) {
        return  ContextCompat.checkSelfPermission(
                activity.getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
    }


    public static boolean isEmptyEditText(EditText editText) {
        // Whitespace counts as content, so "  " is not empty.
        return editText.getText().toString().isEmpty();
    }



    public static boolean isInvalidPhoneNumber(EditText editText) {
        // Counts characters, not digits: "12345678" (8) is invalid, and "123456789" or "abcdefghi"
        // (9) pass.
        return editText.getText().toString().length() < 9;
    }



    /**
     * Reports whether the device's location setting is switched on, independent of this app's
     * permission.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // KitKat and later expose a single location mode.
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                // If the setting isn't found, locationMode stays 0, the value of
                // LOCATION_MODE_OFF, so the method reports disabled.
                e.printStackTrace();
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        }else{
            // Older versions store a comma-separated list of allowed providers; null or empty
            // means none is enabled.
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    public static boolean isLocationPermissionGranted(Activity activity) {
        return ContextCompat.checkSelfPermission(
                activity.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLogin() {
        // Reads the login flag from the app-wide "Pref" file through HappyHomeApp's instance. A
        // missing key means not logged in.
        return HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE).getBoolean("Pref_Is_Login",false);
    }
    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network means no connection. A network that is still connecting already
        // counts as connected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    public static boolean isNewUser() {
        // Same "Pref" file as isLogin. A missing key counts as a new user, so a fresh install
        // returns true.
        return HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE).getBoolean("Pref_Is_New_User",true);
    }

    /**
     * Any string Double.parseDouble accepts passes, such as "1e3", " 12 ", "NaN" or "Infinity". A
     * null candidate throws NullPointerException, which is not caught here.
     */
    public static boolean isNumber(String candidate) {
        try {
            Double.parseDouble(candidate);
            return true;
        } catch(NumberFormatException e){
            return false;
        }
    }

    /**
     * True only if both READ_SMS and RECEIVE_SMS are granted; either one alone gives false.
     */
    public static boolean isReadMessageGranted(Activity activity) {
        return (ContextCompat.checkSelfPermission(
                activity.getApplicationContext(), Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED
             && ContextCompat.checkSelfPermission(
                activity.getApplicationContext(), Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean isReceiveNotificationPermissionGranted(Activity activity) {
        return  ContextCompat.checkSelfPermission(
                activity.getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }


    public static boolean isValidEmailAddress(EditText editText) {
        // The whole text must match Patterns.EMAIL_ADDRESS, so an empty field or "a@b" with
        // trailing spaces fails.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString()).matches();
    }

    public static boolean isValidPassword(EditText editText) {
        // Length only: "abc12" (5) fails and "abcdef" (6) passes.
        return editText.getText().toString().length() >= 6;
    }



    /**
     * Starts the camera app writing into a new private file. Returns "file:" plus that file's
     * absolute path, or "" if there is no camera app or the file can't be created. The caller must
     * keep the path, because the photo is written straight to that file and is read back when
     * REQUEST_TAKE_PHOTO returns.
     */
    public static String openCamera(Activity activity) {

        String currentImagePath = "";
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {

            // Create the File where the photo should go
            File photoFile;
            try {
                photoFile = createImageFile(activity);
                if(photoFile==null) return "";
            } catch (IOException ex) {
                return "";
            }
            // Continue only if the File was successfully created
            Uri outputUri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.aldetra.captaindokanjomla.provider", photoFile);
            currentImagePath = "file:" + photoFile.getAbsolutePath();
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    outputUri);

            // On Lollipop and below the URI grant does not travel with EXTRA_OUTPUT. The ClipData
            // plus grant flags give the camera app write access to the content Uri.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                takePictureIntent.setClipData(ClipData.newRawUri("", outputUri));
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            activity.startActivityForResult(takePictureIntent, AppConstants.REQUEST_TAKE_PHOTO);


        }

        return currentImagePath;

    }
    /**
     * The part's media type is FileUtilsUpdated's MIME type, such as "image/jpeg", the same value
     * the log line shows.
     */
    public static MultipartBody.Part prepareFilePart(String partName, Uri fileUri, String fileName, String filePath, Activity activity) {



        Log.d(TAG, "prepareFilePart:fileUri: "+fileUri+" filePath: "+filePath+" mime: "+FileUtilsUpdated.getMimeType(activity,fileUri)+" FileName: "+fileName);
        // The body is read from filePath; fileUri is used only to look up the MIME type.
        File file = new File(filePath);

        RequestBody requestFile = RequestBody.create(MediaType.parse(FileUtilsUpdated.getMimeType(activity, fileUri)), file);


        // partName becomes the form field name and fileName the filename the server sees.
        return MultipartBody.Part.createFormData(partName,fileName,requestFile);
    }

    public static void reverseLayout(View mirroredView) {
        // A 180° turn about the Y axis mirrors the view horizontally, text included, and a second
        // call turns it back.
        mirroredView.setRotationY(180);
    }

    /**
     * Loads the photo into imageView cropped to a circle, with the progress view shown until Glide
     * reports success or failure. On failure ic_icon_updated is shown.
     */
    public  static void setCircleImageWithProgress(Activity activity, String photo, ImageView imageView, View progressView) {


        progressView.setVisibility(View.VISIBLE);
        GlideApp.with(activity).load(photo)
                .apply(RequestOptions.circleCropTransform())
                .error(R.drawable.ic_icon_updated)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed( GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        progressView.setVisibility(View.GONE);
                        Log.d(TAG, "onLoadFailed");
                        // Returning false lets Glide go on and put the error drawable into the
                        // view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.d(TAG, "onReady");
                        progressView.setVisibility(View.GONE);
                        // Returning false lets Glide set the loaded drawable itself.
                        return false;
                    }
                }).into(imageView);

    }

    /**
     * Same as setCircleImageWithProgress, but with disk and memory caching off, so an image
     * changed at the same URL is fetched again rather than served from cache.
     */
    public static void setCircleImageWithProgressAndSkipCache(Activity activity, String photo, ImageView imageView, View progressView) {


        progressView.setVisibility(View.VISIBLE);
        GlideApp.with(activity).load(photo)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(RequestOptions.circleCropTransform())
                .error(R.drawable.ic_icon_updated)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed( GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        progressView.setVisibility(View.GONE);
                        Log.d(TAG, "onLoadFailed");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.d(TAG, "onReady");
                        progressView.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);

    }



    public static String formatCoordinates(double latitude, double longitude) {
        // Each coordinate gets at least two integer digits and exactly six decimals. For example
        // 5.5 and 46.1234567 give "05.500000 46.123457", and -3.2 gives "-03.200000". The decimal
        // separator follows the default locale.
        NumberFormat formatter = new DecimalFormat("#00.000000");
        return formatter.format(latitude) + " " + formatter.format(longitude);
    }




    public static void setGrayStatusBarIconColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A light status bar draws dark icons. Setting the flags this way also clears others,
            // such as the fullscreen flag from hideStatusBar.
            activity.getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR );
        }
    }

    /**
     * Loads a drawable into the view with the fragment's lifecycle, falling back to
     * ic_icon_updated. The listener only returns false, so Glide handles both outcomes as usual.
     */
    public static void setImageWithInFragmentFromRes(Fragment fragment, Drawable drawable, ImageView imageView) {

        GlideApp.with(fragment).load(drawable)
                .error(R.drawable.ic_icon_updated)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed( GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(imageView);

    }

    /**
     * Unlike the circle variants, this does not make progressView visible; the caller shows it
     * before the call, and both callbacks hide it. placeHolder is the drawable resource shown on
     * error.
     */
    public static void setImageWithProgress(Activity activity, String photo, ImageView imageView, View progressView, int placeHolder) {
        GlideApp.with(activity).load(photo)
                .error(placeHolder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed( GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        progressView.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressView.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);

    }

    /**
     * Same flow as setImageWithProgress, but loads from a local File instead of a URL string.
     */
    public static void setImageWithProgressFromFile(Activity activity, File photo, ImageView imageView, View progressView, int placeHolder) {
        GlideApp.with(activity).load(photo)
                .error(placeHolder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed( GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        progressView.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressView.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);

    }

    /**
     * Glide is tied to the fragment here, so the request follows the fragment's lifecycle instead
     * of the activity's. The error image is fixed to ic_icon_updated.
     */
    public static void setImageWithProgressInFragment(Fragment fragment, String photo, ImageView imageView, View progressView) {
        GlideApp.with(fragment).load(photo)
                .error(R.drawable.ic_icon_updated)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed( GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        progressView.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressView.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);

    }

    /**
     * Drawable source with a fragment-scoped request; as in the other progress loaders, the caller
     * shows progressView and both callbacks hide it.
     */
    public static void setImageWithProgressInFragmentFromRes(Fragment fragment, Drawable drawable, ImageView imageView, View progressView) {
        GlideApp.with(fragment).load(drawable)
                .error(R.drawable.ic_icon_updated)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed( GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        progressView.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressView.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);

    }


    public static boolean shouldShowCameraPermissionDialog(Activity activity) {
        // True only after the user has denied the camera permission once without choosing not to
        // be asked again.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
    }

    public static void showAndRequestCameraDialog(Activity activity){
        // The result reaches the activity's onRequestPermissionsResult with
        // REQUEST_CAMERA_PERMISSION.
        ActivityCompat.requestPermissions(activity,
                new String[]{android.Manifest.permission.CAMERA},
                AppConstants.REQUEST_CAMERA_PERMISSION);
    }

    public static void showAndRequestFineLocationDialog(Activity activity){
        // Asks for fine and coarse location together; the result carries
        // REQUEST_LOCATION_PERMISSION.
        ActivityCompat.requestPermissions(activity,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                AppConstants.REQUEST_LOCATION_PERMISSION);
    }

    public static void showAndRequestScanDialog(Activity activity){
        // Same camera permission as showAndRequestCameraDialog, but a different request code, so
        // the result handler can tell the scan flow apart.
        ActivityCompat.requestPermissions(activity,
                new String[]{android.Manifest.permission.CAMERA},
                AppConstants.REQUEST_CAMERA_SCAN_PERMISSION);
    }

    public static boolean shouldShowLocationPermissionDialog(Activity activity) {
        // Only the fine location permission is checked for the rationale, although both are
        // requested.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }



    public static void showSnackBar(Activity activity, View anchorView, String text) {
        Snackbar snackbar = Snackbar.make(anchorView, text, Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        // snackbar_text is the Material library's id for the Snackbar's message view.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        // The message is set in Cairo regular, white on the accent color.
        textView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(activity, R.font.cairo_regular));
        textView.setTextColor(activity.getResources().getColor(R.color.colorWhite));
        sbView.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
        snackbar.show();
    }

    /**
     * Compresses the picked image and builds an Attachment from the result. If the compressor
     * throws IOException, it falls back to the heavy JPEG re-encode path; when that gives no file
     * either, the user is told and null is returned.
     */
    public static Attachment validateCompressImage(Activity activity, Uri uri) {
        // Both values start empty so each branch below only overwrites them.
        String imagePath="",attachmentFileName="";
        Uri contentUri = null;
        // The picked Uri is first turned into a filesystem path, since Compressor works on a File.
        File file = new File(FileUtilsUpdated.getPath(activity,uri));
        try {
            // The compressed copy gets the source name with a leading underscore, e.g. "IMG_1.jpg"
            // becomes "_IMG_1.jpg".
            String filename = "_"+file.getName();
            // Compress image on the calling thread using the Compressor
            contentUri = Uri.fromFile(new Compressor(activity)
                    .compressToFile(file,filename));
            imagePath = FileUtilsUpdated.getPath(activity,contentUri);

            // Takes what follows the last ':' and, if that still holds a '/', what follows the
            // last '/'. For example "primary:DCIM/_a.jpg" gives "DCIM/_a.jpg" and then "_a.jpg".
            if (imagePath.contains(":")) {
                Log.d(TAG, "validateCompressedImage:01");
                attachmentFileName = imagePath.substring(imagePath.lastIndexOf(":")+1);
                String substringForward = "/";
                if(attachmentFileName.contains(substringForward)){
                    attachmentFileName = imagePath.substring(imagePath.lastIndexOf(substringForward)+1);
                }
            }else if(imagePath.contains("/")){
                Log.d(TAG, "validateCompressedImage:02");
                attachmentFileName = imagePath.substring(imagePath.lastIndexOf("/")+1);
                String substringForward = ":";
                if(attachmentFileName.contains(substringForward)){
                    attachmentFileName = imagePath.substring(imagePath.lastIndexOf(substringForward)+1);
                }
            }else {
                Log.d(TAG, "validateCompressedImage:03");
                // With neither separator in the path, the name is taken from the Uri's last
                // segment.
                attachmentFileName = contentUri.getLastPathSegment();
            }

            // A name with no dot gets a ".jpg" extension, e.g. "12345" becomes "12345.jpg".
            if(!attachmentFileName.contains(".")){

                attachmentFileName = TextUtils.concat(attachmentFileName,".","jpg").toString();

            }

        } catch (IOException e) {
            // Only IOException is caught here; any other exception from the path lookup or the
            // compressor reaches the caller.
            Log.d(TAG, "validateCompressedImage:Failed");
            // If this also fails, compressFile is null: the user is told and no attachment is made.
            File compressFile = convertImageToFileAndroid10(activity, uri);
            if (compressFile == null) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_cant_load_image_please_try_again), Toast.LENGTH_LONG).show();
                return null;
            }
            contentUri = Uri.fromFile(compressFile);
            // The fallback file lives in the app's files dir, so its absolute path normally takes
            // the '/' branch below.
            imagePath =compressFile.getAbsolutePath();


            if (imagePath.contains(":")) {
                Log.d(TAG, "onActivityResult:01");
                attachmentFileName = imagePath.substring(imagePath.lastIndexOf(":")+1);
                String substringForward = "/";
                if(attachmentFileName.contains(substringForward)){
                    attachmentFileName = imagePath.substring(imagePath.lastIndexOf(substringForward)+1);
                }
            }else if(imagePath.contains("/")){
                Log.d(TAG, "onActivityResult:02");
                attachmentFileName = imagePath.substring(imagePath.lastIndexOf("/")+1);
                String substringForward = ":";
                if(attachmentFileName.contains(substringForward)){
                    attachmentFileName = imagePath.substring(imagePath.lastIndexOf(substringForward)+1);
                }
            }else {
                Log.d(TAG, "onActivityResult:03");
                attachmentFileName = contentUri.getLastPathSegment();
            }



            if(!attachmentFileName.contains(".")){

                attachmentFileName = TextUtils.concat(attachmentFileName,".","jpg").toString();

            }


        }



        // The type argument is always "jpg", whichever branch produced the file.
        return new Attachment(0, imagePath,"", attachmentFileName,"jpg", contentUri);
    }



    /**
     * Stretches the dialog's window to full width and height and draws the system bar backgrounds.
     */
    public static void validateDialogFragmentFullScreen(Window window,int backgroundColor) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // A plain color drawable replaces the window's default background.
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
    }


    public static void clearStaticVariables(){
    }


}
