/*
 * Base activity that gives screens a shared SessionManager reference, toast and drawer helpers, a
 * non-cancelable progress dialog and three ways to change the fragment shown in R.id.container.
 * replaceFragment and addFragment push a named back-stack entry and skip the change when the top
 * entry has the same name. resetFragment empties the back stack and shows a fragment with no
 * entry.
 */
package com.selrirex.proplayers.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.selrirex.proplayers.R;
import com.selrirex.proplayers.core.SessionManager;
import com.selrirex.proplayers.fragments.ProgressFragment;

public class BaseActivity extends AppCompatActivity {

    private ProgressFragment progressDialog;
    public SessionManager session;

    /**
     * Runs at construction, before onCreate, so SessionManager must already be initialized by the
     * application class.
     */
    public BaseActivity(){
        session = SessionManager.getInstance();
    }

    public void replaceFragment(Fragment fragment, String addTag) {
        hideKeyboard();
        // skip when the top back stack entry already carries this tag
        if (getSupportFragmentManager().getBackStackEntryCount() > 0 && getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equals(addTag))
            return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.container, fragment);
        ft.addToBackStack(addTag);
        ft.commit();
    }

    public void setDrawerOpen(Boolean open, DrawerLayout drawerLayout){
        if (open){
            drawerLayout.openDrawer(GravityCompat.START);
        }
        else{
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    public void showToast(String message){
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void addFragment(Fragment fragment, String addTag) {
        hideKeyboard();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0 && getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equals(addTag))
            return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        // Unlike replace, add keeps the previous fragment in the container under the new one.
        ft.add(R.id.container, fragment);
        ft.addToBackStack(addTag);
        ft.commit();
    }

    public void resetFragment(Fragment fragment, String addTag) {
        hideKeyboard();
        clearBackStack();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // No addToBackStack here, so pressing Back on this screen with an empty stack finishes the
        // activity. addTag becomes the fragment tag, not a back-stack name.
        ft.replace(R.id.container, fragment, addTag);
        ft.commit();
    }

    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void clearBackStack() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is asynchronous but
        // queued ahead of any transaction committed afterwards, so resetFragment's replace runs
        // after it.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
    }

    /**
     * One ProgressFragment is reused across calls. The isAdded check keeps repeated calls from
     * showing it twice, and setCancelable(false) stops Back or an outside tap from dismissing it.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressFragment();
        }
        if(!progressDialog.isAdded())
        {
            progressDialog.setCancelable(false);
            progressDialog.show(getSupportFragmentManager(), "Progress");
        }
    }
    public void hideProgress() {
        try {
            if(progressDialog != null) {
                // A show that is still pending is run first, so a hide right after it dismisses it.
                getSupportFragmentManager().executePendingTransactions();
                if (progressDialog.isAdded()) {
                    progressDialog.dismiss();
                }
            }
        }
        catch(Exception ignored){}
    }
}
