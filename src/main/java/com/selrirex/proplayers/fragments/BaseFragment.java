/*
 * Gives the app's fragments shared helpers for progress, toasts, navigation, the drawer, a custom
 * action bar and shrinking an image file in place; appSettings exposes the SessionManager
 * singleton. showProgress, hideProgress, setupDrawerToggle and setupActionBar cast the host, so
 * they need the fragment attached to a BaseActivity. The four navigation helpers instead check the
 * host type and do nothing for any other host.
 */
package com.selrirex.proplayers.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.selrirex.proplayers.base.BaseActivity;
import com.selrirex.proplayers.core.SessionManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class BaseFragment extends Fragment {
    protected SessionManager appSettings = SessionManager.getInstance();

    /**
     * Rewrites the file in place as a JPEG at quality 100, sampled down by a power of two. Any
     * exception, including one from an image that cannot be decoded, returns null instead of the
     * file.
     */
    public File compressImage(File fileUri) {
        try {
            int imageSize = 100;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, no pixels.
            options.inJustDecodeBounds = true;
            options.inSampleSize = 6;

            FileInputStream input = new FileInputStream(fileUri);
            BitmapFactory.decodeStream(input, null, options);
            input.close();

            int width_tmp = options.outWidth;
            int height_tmp = options.outHeight;

            int scale = 1;

            // Halves while both halves stay at least 100. Example: 1000x800 becomes 500x400, then
            // 250x200, then 125x100, and stops because 62 is below 100, giving scale 8.
            while (true) {
                if (width_tmp / 2 < imageSize || height_tmp / 2 < imageSize) {
                    break;
                }

                width_tmp /= 2;
                height_tmp /= 2;

                scale *= 2;
            }

            BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
            scaleOptions.inSampleSize = scale;

            // The stream is reopened because the first pass consumed it.
            input = new FileInputStream(fileUri);
            Bitmap scaledBitmap = BitmapFactory.decodeStream(input, null, scaleOptions);
            input.close();

            fileUri.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(fileUri);

            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();

            return fileUri;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The tag comes from the caller; openScreenByClass uses the class's simple name instead, so
     * instances of one class share a tag there.
     */
    protected void openScreen(Fragment fragment, String tag) {
        if (getActivity() instanceof BaseActivity) {
            String className = fragment.getClass().getSimpleName();

            ((BaseActivity) getActivity()).replaceFragment(fragment, tag);
        }
    }

    /**
     * Enables the drawer indicator, then asks the host BaseActivity to open the given drawer.
     */
    public void setupDrawerToggle(ActionBarDrawerToggle drawerToggle, DrawerLayout mDrawerLayout) {
        drawerToggle.setDrawerIndicatorEnabled(true);

        ((BaseActivity) getActivity()).setDrawerOpen(true, mDrawerLayout);
    }

    protected void showProgress() {
        ((BaseActivity) getActivity()).showProgress();
    }

    /**
     * An answer can arrive after the fragment was removed; it has no activity to hide on then.
     */
    protected void hideProgress() {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).hideProgress();
    }

    /**
     * Text containing "Server" is never shown, which silences the "Server Error" calls in
     * subclasses; nothing is shown once the fragment is detached.
     */
    protected void showToast(String message) {
        if (getActivity() != null && !message.contains("Server"))
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    protected void openScreenByClass(Fragment destinationFragment) {
        if (getActivity() instanceof BaseActivity) {
            String className = destinationFragment.getClass().getSimpleName();

            ((BaseActivity) getActivity()).replaceFragment(destinationFragment, destinationFragment.getClass().getSimpleName());
        }
    }

    /**
     * Installs layoutId as the support action bar's custom view and returns it for binding.
     * Clearing the parent Toolbar's padding and insets lets the view span the whole bar. Needs an
     * AppCompatActivity host with a support action bar.
     */
    public View setupActionBar(int layoutId) {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        actionBar.setCustomView(layoutId);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);

        View headerView = actionBar.getCustomView();
        Toolbar parent = (Toolbar) headerView.getParent();
        parent.setPadding(0, 0, 0, 0);

        parent.setContentInsetsAbsolute(0, 0);
        ((BaseActivity) getActivity()).getSupportActionBar().show();

        return headerView;
    }

    /**
     * Passes the fragment to BaseActivity.addFragment with the class name as tag; openScreen uses
     * replaceFragment and showScreenAsRoot uses resetFragment.
     */
    protected void showScreen(Fragment destinationFragment) {
        if (getActivity() instanceof BaseActivity) {
            String className = destinationFragment.getClass().getSimpleName();

            ((BaseActivity) getActivity()).addFragment(destinationFragment, destinationFragment.getClass().getSimpleName());
        }
    }

    protected void showScreenAsRoot(Fragment destinationFragment) {
        if (getActivity() instanceof BaseActivity) {
            String className = destinationFragment.getClass().getSimpleName();

            ((BaseActivity) getActivity()).resetFragment(destinationFragment, destinationFragment.getClass().getSimpleName());
        }
    }
}
