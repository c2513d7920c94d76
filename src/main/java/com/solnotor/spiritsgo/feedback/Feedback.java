/*
 * Collects free-text feedback, sends it through APIManager and reports the result in a toast.
 * Submitting an empty box only shows a toast. Otherwise, when a connection exists, the spinner
 * dialog is shown, this activity registers with the shared FeedbackObserver and the request is
 * sent. The reply arrives in update, which treats any text containing Success as accepted and then
 * closes the screen; a null reply leaves the form open for another try. The observer is removed
 * after each reply and again in onDestroy.
 */
package com.solnotor.spiritsgo.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.observers.FeedbackObserver;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;

import java.util.Observable;
import java.util.Observer;

public class Feedback extends Activity implements View.OnClickListener, Observer {

    EditText feedback_edit;
    ImageView close_btn;
    Button submit_btn;
    AlertDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);

        feedback_edit = (EditText)findViewById(R.id.feedback_edit);
        close_btn = (ImageView)findViewById(R.id.close_btn);
        submit_btn = (Button)findViewById(R.id.submit_btn);
        close_btn.setOnClickListener(this);
        submit_btn.setOnClickListener(this);

        initializeProgressDialog();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.close_btn:
                finish();
                break;
            case R.id.submit_btn:
                feedback();
                break;
        }
    }

    private void addObserver() {
        FeedbackObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        FeedbackObserver.getSharedInstance().deleteObservers();
    }

    public void initializeProgressDialog(){
        progressDialog = new AlertDialog(this,R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        progressDialog.setCancelable(false);

    }

    /**
     * Registers the observer only when a request is actually sent, so a failed connectivity check
     * leaves nothing registered.
     */
    private  void makeCallToFeedback(){
        int connectionStatus = NetworkUtil.getConnectivityStatus(Feedback.this);
        if (connectionStatus > 0) {
            progressDialog.show();
            addObserver();
            APIManager.getSharedInstance().makeCallToFeedbackRequest(this, Utility.feedbackParams(feedback_edit.getText().toString()));
        } else {
            Toast.makeText(Feedback.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void  feedback(){
        // The length test is what rejects an empty box. Whitespace-only text still counts as
        // feedback and is sent; for example, a single space has length 1.
        if(feedback_edit.getText().toString()!=null && feedback_edit.getText().toString().length()>0){
            makeCallToFeedback();
        }
        else{
            Toast.makeText(Feedback.this, "Please enter feedback", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof FeedbackObserver) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (data==null) {
                Toast.makeText(this, "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    Log.d("Feedback Response", "" + data.toString());
                    // contains is a plain, case-sensitive substring test. A reply with Success
                    // anywhere in it passes, while success in lower case counts as a failure.
                    if (data.toString().contains("Success")) {
                        Toast.makeText(this, "Thanks for your valuable feedback", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e){
                    Toast.makeText(this, "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
                }
                // Any non-null reply closes the screen, whether it reported success, failure or
                // threw. Only a null reply keeps the form open.
                progressDialog.dismiss();
                finish();
            }
        }
        // Runs after every update, so a second submit has to register again, which
        // makeCallToFeedback does.
        deleteObserver();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also covers closing the screen before a reply arrives, so the activity stops listening
        // once it is destroyed.
        deleteObserver();
    }
}
