/*
 * Reads a Google sign-in account back from a private shared-preferences file through a single
 * shared instance. The default-account entry holds a key suffix, and getSavedAccount joins that
 * suffix to a prefix to find the serialized account, which it then parses. Each preference read
 * takes the instance's own lock.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import com.google.android.gms.common.internal.Preconditions;

import org.json.JSONException;

public class GoogleSignInCache {

    private static final Lock instanceLock=new ReentrantLock();
    @GuardedBy("instanceLock")
    private static GoogleSignInCache instance;
    private final Lock lock=new ReentrantLock();
    @GuardedBy("lock")
    private final SharedPreferences preferences;

    GoogleSignInCache(Context context){
        preferences=context.getSharedPreferences("com.google.android.gms.signin",Context.MODE_PRIVATE);
    }

    /**
     * The first call fixes the instance with the application context, so later calls ignore their
     * context argument; instanceLock ensures that concurrent first calls create only one instance.
     */
    public static GoogleSignInCache getInstance(Context context){
        Preconditions.checkNotNull(context);
        instanceLock.lock();
        try {
            if (instance==null){
                instance=new GoogleSignInCache(context.getApplicationContext());

            }
            return instance;
        }finally {
            instanceLock.unlock();
        }

    }

    /**
     * Joins as "keyPrefix:keySuffix"; a null keySuffix becomes "null". So ("a","b") gives "a:b".
     */
    private static final String buildKey(String keyPrefix,String keySuffix){
        String suffixText=String.valueOf(keySuffix);
        return new StringBuilder(suffixText.length()+1+keyPrefix.length()).append(keyPrefix)
                .append(":")
                .append(suffixText).toString();
    }

    protected final String getStoredString(String preferenceKey){
        lock.lock();
        try {
            return preferences.getString(preferenceKey,null);
        }finally {
            lock.unlock();
        }
    }

    public GoogleSignInAccount getSavedAccount(){
        String accountKeySuffix=getStoredString("defaultGoogleSignInAccount");
        // A missing or empty suffix means no account is saved, so null is returned without a
        // second read.
        if (!TextUtils.isEmpty(accountKeySuffix)){
            String serializedAccount=getStoredString(buildKey("googleSignInAccount",accountKeySuffix));
            if (serializedAccount!=null){
                try {
                    // A JSONException while parsing falls through to the final return null.
                    return GoogleSignInAccount.zab(serializedAccount);
                }catch (JSONException e){

                }
            }
        }

        return null;
    }
}
