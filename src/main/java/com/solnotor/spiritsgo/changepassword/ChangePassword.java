/*
 * Lets the user change their password. Three fields are validated, and the old password is
 * compared with the value stored under PASSWORD in shared preferences; on a match, APIManager
 * sends the request. A TextWatcher keeps the submit button enabled only while all three fields
 * hold text. The activity registers on the shared ChangePasswordObserver just before the request,
 * and update handles the result: it dismisses the full-screen progress dialog, stores the new
 * password on success and clears the observers.
 */
package com.solnotor.spiritsgo.changepassword;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.observers.ChangePasswordObserver;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;

import java.util.Observable;
import java.util.Observer;

public class ChangePassword extends Activity implements View.OnClickListener, Observer {

    EditText old_password, new_password, confirm_password;
    Button submit_btn;
    AlertDialog progressDialog;
    String oldPassword, newPassword;
    SharedPreferences constantPreferences;
    /**
     * Holds the stored password, read once in onCreate; it is "" when nothing is stored.
     */
    String Password;
    ImageView close_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.change_password);
        old_password = (EditText) findViewById(R.id.old_password);
        new_password = (EditText) findViewById(R.id.new_password);
        confirm_password = (EditText) findViewById(R.id.confirm_password);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        close_btn=(ImageView) findViewById(R.id.close_btn);
        constantPreferences = getSharedPreferences(Utility.MyPrefs, Context.MODE_PRIVATE);
        Password=constantPreferences.getString("PASSWORD","").toString();
        submit_btn.setOnClickListener(this);
        close_btn.setOnClickListener(this);

        // One watcher serves all three fields, so an edit to any of them re-evaluates the submit
        // button.
        old_password.addTextChangedListener(mTextWatcher);
        new_password.addTextChangedListener(mTextWatcher);
        confirm_password.addTextChangedListener(mTextWatcher);
        initializeProgressDialog();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.close_btn:
                finish();
                break;

            case R.id.submit_btn:

                // checkValidation must succeed first because it fills oldPassword and newPassword
                // for the request. The comparison with the stored value uses the untrimmed text:
                // with "abc" stored and "abc " typed, validation passes but the fields differ, so
                // the old field shows an error.
                if (checkValidation()) {
                    checkFieldsForEmptyValues();
                    if(Password.equals(old_password.getText().toString())){
                    makeCallToChangePassword();
                    }else {
                        old_password.setError("Incorrect old password");
                    }
                }
                break;
        }
    }

    private void addObserver() {
        ChangePasswordObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        // deleteObservers removes every observer registered on the shared instance, not only this
        // activity.
        ChangePasswordObserver.getSharedInstance().deleteObservers();
    }

    public void initializeProgressDialog() {
        // The dialog fills the screen and cannot be cancelled, so back cannot close it while a
        // request is pending; only update dismisses it.
        progressDialog = new AlertDialog(this, R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        progressDialog.setCancelable(false);
    }

    private void makeCallToChangePassword() {

        // A status above 0 counts as connected. At 0 the activity shows a toast and sends no
        // request.
        if (NetworkUtil.getConnectivityStatus(this) > 0) {

            progressDialog.show();
            // Registration happens before the request so that a response arriving quickly still
            // reaches update.
            addObserver();
            APIManager.getSharedInstance().
                    makeCallToChangePasswordRequest(
                            this,
                            Utility.getChangePasswordParams(
                                    oldPassword, newPassword));
        } else {

            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    //==============================================================================================
    // Enables the submit button only when no EditText is left empty
    //==============================================================================================
    void checkFieldsForEmptyValues() {

        String s1 = old_password.getText().toString();
        String s2 = new_password.getText().toString();
        String s3 = confirm_password.getText().toString();

        // These values are not trimmed, so whitespace-only fields enable the button;
        // checkValidation's trim still rejects them. An alpha of 45 out of 255 dims the disabled
        // button.
        if (s1.equals("") || s2.equals("") || s3.equals("")) {

            submit_btn.setEnabled(false);
            submit_btn.getBackground().setAlpha(45);
        } else {

            submit_btn.setEnabled(true);
            submit_btn.getBackground().setAlpha(255);
        }
    }

    private boolean checkValidation() {
        String oPass = old_password.getText().toString().trim();
        String nPass = new_password.getText().toString().trim();
        String cPass = confirm_password.getText().toString().trim();

        // The fields are checked in the order old, new, confirm, and the method returns at the
        // first empty one, so each tap marks at most one field.
        if (oPass == null || oPass.trim().length() == 0) {

            old_password.setError("Enter old password");
            return false;
        } else if (nPass == null || nPass.trim().length() == 0) {
            new_password.setError("Enter new password");
            return false;
        } else if (cPass == null || cPass.trim().length() == 0) {
            confirm_password.setError("Enter confirm password");
            return false;
        }
        oldPassword = oPass;
        // New "abc" against confirm "abd" shows the mismatch toast and returns false, leaving
        // newPassword as it was.
        if (nPass.equals(cPass)) {
            newPassword = nPass;
        } else {
            Toast.makeText(this, "New password Confirm password doesn't match", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //==============================================================================================
    // TextWatcher to Monitor that if any of the EditText are left empty
    //==============================================================================================
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkFieldsForEmptyValues();
        }
    };

    //==============================================================================================
    // Process Service Response
    //==============================================================================================
    @Override
    public void update(Observable observable, Object data) {

        // Notifications from other observables are ignored here, but the cleanup below still runs.
        if (observable instanceof ChangePasswordObserver) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Null data counts as failure; any non-null result counts as success.
            if (data == null) {

                Toast.makeText(ChangePassword.this, "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
            } else {

                // The trimmed new text becomes the stored password, so the next old-password check
                // compares against it.
                constantPreferences.edit().putString("PASSWORD", new_password.getText().toString().trim()).apply();
                Toast.makeText(this, "Password Changed Successfully", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        // Observers are cleared after both success and failure, so each submit registers again
        // before its request.
        deleteObserver();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * Shows a confirmation alert whose OK button closes the activity.
     */
    public void passwordChanged() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("Password Changed Successfully")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                })
                .show();
    }
}
