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

/**
 * Reads the default Google sign-in account from shared preferences under a per-instance lock.
 */
public class GoogleSignInCache {

    private static final Lock instanceLock=new ReentrantLock();
    @GuardedBy("sLk")
    private static GoogleSignInCache instance;
    private final Lock lock=new ReentrantLock();
    @GuardedBy("mLk")
    private final SharedPreferences preferences;

    /**
     * Package-private; other callers go through getInstance, which passes the application context.
     */
    GoogleSignInCache(Context context){
        preferences=context.getSharedPreferences("com.google.android.gms.signin",Context.MODE_PRIVATE);
    }

    /**
     * The first caller's application context is kept for the life of the process; later contexts
     * are ignored.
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
     * Joins as "str1:str2"; a null str2 becomes "null". For example ("a","b") gives "a:b".
     */
    private static final String buildKey(String str1,String str2){
        String valueOf=String.valueOf(str2);
        return new StringBuilder(valueOf.length()+1+str1.length()).append(str1)
                .append(":")
                .append(valueOf).toString();
    }

    protected final String getStoredString(String str){
        lock.lock();
        try {
            return preferences.getString(str,null);
        }finally {
            lock.unlock();
        }
    }

    public GoogleSignInAccount getSavedAccount(){
        String storedString=getStoredString("defaultGoogleSignInAccount");
        // The default entry holds a key suffix that points to the serialized account.
        if (!TextUtils.isEmpty(storedString)){
            String storedString1=getStoredString(buildKey("googleSignInAccount",storedString));
            if (storedString1!=null){
                try {
                    return GoogleSignInAccount.zab(storedString1);
                }catch (JSONException e){

                }
            }
        }

        return null;
    }
}
