/*
 * Sets up an inventory history search screen. It has a custom primary-colored action bar titled
 * "Inventory : History", a barcode button shown only on devices with a camera, and a one-line
 * search box. Pressing Done in the search box checks the length of the text and then either hides
 * the keyboard or shows a toast.
 */
package com.solnotor.spiritsgo;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.solnotor.spiritsgo.model.SearchInventoryModel;
import com.google.android.gms.vision.barcode.Barcode;

import java.util.ArrayList;

public class Inventoryhistory extends AppCompatActivity implements View.OnClickListener
{
    EditText searchEditText;
    Button barCode;


    ListView listView;
    ArrayList<SearchInventoryModel> list = new ArrayList<>();

    View customBarLayout;
    ActionBar actionBar;
    TextView tv_CustomBarTitle,tv_CustomBarDateSelected;
    AlertDialog progressDialog;


    private Barcode barcodeResult;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventoryhistory);

        searchEditText = (EditText) findViewById(R.id.searchBox);
        barCode =(Button)findViewById(R.id.barButton);
        listView = (ListView)findViewById(R.id.listView);


        actionBar = getSupportActionBar();
        // setDisplayOptions replaces all display options, so DISPLAY_SHOW_CUSTOM alone hides the
        // default title and home icon and leaves the custom layout as the bar's whole content.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.custom_actionbar_spiritsgo);
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(Inventoryhistory.this, R.color.colorPrimary)));
        // The custom view gets the same color as the bar background, so the whole bar shows one
        // primary color.
        customBarLayout = getSupportActionBar().getCustomView();
        customBarLayout.setBackgroundColor(ContextCompat.getColor(Inventoryhistory.this, R.color.colorPrimary));

        tv_CustomBarTitle = (TextView) customBarLayout.findViewById(R.id.action_bar_Title);
        tv_CustomBarTitle.setTextSize(22);
        tv_CustomBarTitle.setText("Inventory : History");

        barCode.setOnClickListener(this);

        // FEATURE_CAMERA checks for a back-facing camera, so a device with only a front camera
        // gets the button set to GONE, which also removes it from the layout.
        if(this.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA))
        {

            // this device has a camera
            barCode.setVisibility(View.VISIBLE);

        }
        else
        {
            barCode.setVisibility(View.GONE);
            // no camera on this device
        }

        searchEditText.setHint("Search product by UPC/SKU/Name");
        searchEditText.setHintTextColor(getResources().getColor(R.color.colorGrey));

        // A plain text type with IME_ACTION_DONE gives the keyboard a Done key, and pressing it
        // reaches the listener below.
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The text needs more than two characters: "ab" (length 2) shows the toast,
                    // while "abc" (length 3) hides the keyboard.
                    if(searchEditText.getText().length()>2)
                    {
                        hideSoftKeyboard();
                    }
                    else
                    {
                        Toast.makeText(Inventoryhistory.this,"Please enter text to be searched.", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true for Done consumes the action, so the editor skips its default
                    // Done handling; every other action returns false.
                    handled = true;
                }
                return handled;
            }
        });


    }



    @Override
    public void onClick(View v)
    {

    }


    public void hideSoftKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding needs the token of the window that holds the input, which is why the search box's
        // token is used; flag 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }


}
