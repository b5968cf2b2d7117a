/*
 * Application entry point that prepares process-wide services before any activity is created.
 * onCreate turns on StrictMode logging, initializes Firebase, stores the singleton instance, sets
 * up SessionManager and then logs signing-certificate hashes. onTerminate clears the stored
 * instance.
 */
package com.selrirex.proplayers;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.selrirex.proplayers.core.SessionManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BaseApp extends Application {
    private static BaseApp instance;
    /**
     * Parsed from a literal, so this flag is always true.
     */
    public static final boolean DEBUG = Boolean.parseBoolean("true");

    private void printKeyHash() {
        try {
            // The package name is a literal; if no such package is installed,
            // NameNotFoundException is caught below and no hash is logged.
            PackageInfo info = getPackageManager().getPackageInfo("com.example.sampleapp", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Each signature's raw bytes are digested and Base64-encoded; flag 0 is
                // Base64.DEFAULT, so the string ends with a line break.
                String hash = new String(Base64.encode(md.digest(), 0));
                Log.e("Hash key", hash);
                System.out.println("Hash key" + hash);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }

    private void enableStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .build());
    }


    @Override
    public void onCreate() {
        // Runs before super.onCreate so that disk, network and leak violations during the rest of
        // startup are covered too; penaltyLog only writes to the log and never stops the app.
        enableStrictMode();
        super.onCreate();


        FirebaseApp.initializeApp(this);


        instance = this;
        // Activities read SessionManager.getInstance() in their constructor, and Android creates
        // them only after Application.onCreate, so the session is set up before any screen needs
        // it.
        SessionManager.init(this);
        printKeyHash();
    }



    @Override
    public void onTerminate() {
        super.onTerminate();
        instance = null;
    }
}
