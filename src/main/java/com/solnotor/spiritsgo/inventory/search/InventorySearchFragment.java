/*
 * Runs a product search from a text box and lists the results. Pressing Done with more than two
 * characters hides the keyboard, shows a progress dialog and asks APIManager to search. The reply
 * arrives later through the shared SearchObserver. Its update closes the dialog, then either
 * reports failure or refills the list the adapter shows.
 */
package com.solnotor.spiritsgo.inventory.search;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.model.DynamicInventoryModel;
import com.solnotor.spiritsgo.model.SearchInventoryModel;
import com.solnotor.spiritsgo.observers.SearchObserver;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Search tab of the inventory screen: the typed text goes out as a "BySearch" request, and
 * every row of the reply's "Summary" is listed with the fields its "displayval" names.
 */
public class InventorySearchFragment extends Fragment implements Observer {

    private EditText searchBox;
    private RecyclerView searchRecyclerView;
    private AlertDialog progressDialog;
    /**
     * The one list shared with searchAdapter. It is cleared and refilled in place, never replaced,
     * so the adapter always sees the current rows.
     */
    private List<SearchInventoryModel> list = new ArrayList<>();
    private SearchInventoryAdapter searchAdapter;

    public InventorySearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_inventory_search_spiritsgo, container, false);
        // Built once per view and reused for every search. The overridden onCreate applies the
        // full-screen fill layout when the dialog is first shown.
        progressDialog = new AlertDialog(getActivity(), R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        // Not cancelable, so it stays up until update dismisses it.
        progressDialog.setCancelable(false);

        searchRecyclerView = parentView.findViewById(R.id.inventorySearchRecyclerView);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchAdapter = new SearchInventoryAdapter(list);
        searchRecyclerView.setAdapter(searchAdapter);

        searchBox = parentView.findViewById(R.id.inventorySearchBox);
        searchBox.setHint("Search product by UPC/SKU/Name");
        searchBox.setHintTextColor(getResources().getColor(R.color.colorGrey));
        searchBox.setInputType(InputType.TYPE_CLASS_TEXT);
        searchBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Other editor actions return false and are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // At least three characters are needed before a request is made.
                    if (searchBox.getText().length() > 2) {
                        hideSoftKeyboard();
                        makeCallToSearch();
                    } else {
                        Toast.makeText(getContext(), "Please enter text to be searched.", Toast.LENGTH_SHORT).show();
                    }
                    // Done is consumed whether or not a search ran, so the default handling of
                    // Done does not run.
                    handled = true;
                }
                return handled;
            }
        });

        // Registered before any request goes out, so the reply cannot arrive with nobody listening.
        addObserver();
        return parentView;
    }

    private void addObserver() {
        // java.util.Observable ignores a second addObserver of the same object, so a recreated
        // view does not register this fragment twice.
        SearchObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        SearchObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deleteObserver();
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
    }

    private void makeCallToSearch() {
        // A positive status means a connected network. Otherwise no dialog is shown and no request
        // is made.
        if (NetworkUtil.getConnectivityStatus(getContext()) > 0) {
            progressDialog.show();
            // The trimmed query goes through Utility.getSearchParams, and the result comes back
            // later through update rather than as a return value.
            APIManager.getSharedInstance().makeBysearchRequest(getContext(),
                    Utility.getSearchParams(searchBox.getText().toString().trim()));
        } else {
            Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Dismissed before the source is checked, so success and failure both close the dialog.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (observable instanceof SearchObserver) {
            // A null payload means the request failed.
            if (data == null) {
                Toast.makeText(getContext(), "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("Response", data.toString());
                // The payload's toString is parsed as JSON, so its string form must be the reply
                // body.
                parseResponse(data.toString());
            }
        }
    }

    private void parseResponse(String response) {
        // Old rows are cleared even if parsing fails. A reply without Summary ends as an empty
        // list with the no-record toast. A reply that fails partway keeps the rows read before the
        // failure.
        list.clear();
        try {
            // Expects {"Summary":[{...},...]}, and each object becomes one SearchInventoryModel.
            JSONArray rows = new JSONObject(response).getJSONArray("Summary");
            for (int i = 0; i < rows.length(); i++) {
                list.add(new SearchInventoryModel(rows.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Notified after every parse, failed ones included, so the screen always matches list.
        searchAdapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            Toast.makeText(getContext(), "No record found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One row per product: its name, then a "NAME : value" line for each field its displayval
     * names.
     */
    static class SearchInventoryAdapter extends RecyclerView.Adapter<SearchInventoryAdapter.MyViewHolder> {
        private List<SearchInventoryModel> dataSet;

        SearchInventoryAdapter(List<SearchInventoryModel> dataSet) {
            // Holds the fragment's own list, so notifyDataSetChanged there is enough to show new
            // rows.
            this.dataSet = dataSet;
        }

        static class MyViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView details;

            MyViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.searchRowName);
                details = itemView.findViewById(R.id.searchRowDetails);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_inventory_row_spiritsgo, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            SearchInventoryModel item = dataSet.get(position);
            holder.name.setText(item.getName());
            StringBuilder lines = new StringBuilder();
            for (DynamicInventoryModel param : item.getDynamicInventoryModelList()) {
                // A newline is added before every line except the first, so nothing trails. For
                // example, fields size=750ML and price=9.99 give "SIZE :   750ML\nPRICE :   9.99".
                if (lines.length() > 0) {
                    lines.append("\n");
                }
                lines.append(param.getParamName().toUpperCase()).append(" :   ").append(param.getParamValue());
            }
            // A product with no fields gets empty details, which also clears text left over from a
            // recycled row.
            holder.details.setText(lines);
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }
}
