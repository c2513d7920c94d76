/*
 * Lets the user switch push notifications for this device on or off. On creation it builds a
 * Retrofit interface, reads the stored FCM token and asks the server for the device's current
 * setting, which getnotifications writes into the switch. Pressing submit posts the switch state
 * with the store, email, device id and token, then closes the screen at once; close just finishes.
 * Both requests send multipart form bodies built from static values in Utility.
 */
package com.solnotor.spiritsgo;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnotor.asi.Bottlecapps.common.PrefManager;
import com.solnotor.asi.Bottlecapps.utils.Util;
import com.solnotor.spiritsgo.Retrofitconfig.APIClient;
import com.solnotor.spiritsgo.Retrofitconfig.APIInterface;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.projo.NotificationResponse;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Observable;
import java.util.Observer;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsActivity extends Activity implements View.OnClickListener, Observer {
    /**
     * This field is static, so all instances share it, and each onCreate replaces it with a new
     * instance from APIClient before any request is made.
     */
    private static APIInterface apiInterface;
    ImageView close_btn;
    TextView Enable_notify;
    AlertDialog progressDialog;

    Button submit_btn;
    SwitchButton sw_enable_notifications;
    String token;
    NotificationResponse notificationResponse;

    public static String deviceUniqueID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notifications);

        Enable_notify=(TextView)findViewById(R.id.Enable_notify);
        close_btn=(ImageView)findViewById(R.id.close_btn);
        submit_btn=(Button)findViewById(R.id.submit_btn);
        sw_enable_notifications = findViewById(R.id.sw_enable_notifications);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        close_btn.setOnClickListener(this);
        submit_btn.setOnClickListener(this);

        // The return value is not kept; the forms below read the device id from
        // Utility.deviceUniqueID.
        Util.getDeviceID(this);
        // The token is read only once here, so a token stored after this screen opens is not sent
        // on submit.
        token = new PrefManager(this).getFcmToken();

        // This lookup form sends store, email, device id and DeviceTypeId "1", the same
        // identifying fields as the submit form, but leaves out DeviceToken and Active.
        RequestBody body2 =
                new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart ("StoreId",Utility.StoreID)
                        .addFormDataPart ("Email",Utility.EmailID)
                        .addFormDataPart ("DeviceId",Utility.deviceUniqueID)
                        .addFormDataPart ("DeviceTypeId","1")
                        .build();
        // The answer arrives asynchronously, so the switch shows its layout default until the
        // callback sets it, and a change the user makes before then can be overwritten.
        getnotifications(body2);


        initializeProgressDialog();

        sw_enable_notifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                finish();
                break;
            case R.id.submit_btn:
                RequestBody body =
                        new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart ("StoreId",Utility.StoreID)
                                .addFormDataPart ("Email",Utility.EmailID)
                                .addFormDataPart ("DeviceId",Utility.deviceUniqueID)
                                .addFormDataPart ("DeviceToken",token)
                                .addFormDataPart ("DeviceTypeId","1")
                                .addFormDataPart ("Active",sw_enable_notifications.isChecked()+"")
                                .build();
                notifications(body);
                // finish runs right after enqueue without waiting for the answer; the queued call
                // still completes, and its outcome only reaches the log.
                finish();
                break;
        }
    }

    private void addObserver() {
    }

    private void deleteObserver() {
    }

    public void initializeProgressDialog(){
        // This is a full-screen dialog that cannot be cancelled. Its onCreate runs only when the
        // dialog is first shown, so the fill_dialog_spiritsgo layout is inflated at that point,
        // not here.
        progressDialog = new AlertDialog(this, R.style.full_screen_dialog) {
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        progressDialog.setCancelable(false);
    }



    @Override
    public void update(Observable o, Object arg) {
    }

    public void notifications(RequestBody file)
    {
        Call<ResponseBody> call = apiInterface.NotifyPostMethod(file);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP answer, error statuses included, so
                // "Success" only means the server replied.
                Log.e("Responsee","Success");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("Responsee","Failed");
            }
        });
    }

    public void getnotifications(RequestBody file)
    {
        Call<NotificationResponse> call = apiInterface.GetNotifyMethod(file);
        call.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                // An error answer (no body), missing data or a null Active turn the switch off.
                if (response.body()!=null && response.body().getData()!=null && response.body().getData().getActive()!=null){
                    // Retrofit delivers callbacks on the Android main thread, so the switch can be
                    // updated directly here; the null check above makes unboxing the Boolean from
                    // getActive possible.
                    sw_enable_notifications.setChecked(response.body().getData().getActive());
                }else{
                    sw_enable_notifications.setChecked(false);
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                // After a network or parsing failure the switch keeps whatever state it had.
                Log.e("Responsee","Failed");
            }
        });
    }


}
