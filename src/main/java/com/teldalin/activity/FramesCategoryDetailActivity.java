/*
 * Shows a two-column grid of frames for one category, fetched from the server using the category's
 * parameter name. The heading and request come from the launching intent's extras, and a blocking
 * progress dialog covers the wait. The Retrofit callback then either fills the grid through
 * EventFramesAdapter or shows the description text instead.
 */
package com.teldalin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldalin.API.ApiClient;
import com.teldalin.API.ApiInterface;
import com.teldalin.API.Bean_Response_Status;
import com.teldalin.BuildConfig;
import com.teldalin.R;
import com.teldalin.adapter.EventFramesAdapter;
import com.teldalin.utils.RippleView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FramesCategoryDetailActivity extends AppCompatActivity {
    Activity activity = FramesCategoryDetailActivity.this;
    @BindView(R.id.rvBack)
    RippleView rvBack;
    @BindView(R.id.rvFramesCategoryDetail)
    RecyclerView rvFramesCategory;
    @BindView(R.id.rvSave)
    RippleView rvSave;
    @BindView(R.id.rvShare)
    RippleView rvShare;
    @BindView(R.id.rvDelete)
    RippleView rvDelete;
    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    /**
     * Static and replaced wholesale on each successful response, so it still holds the last
     * category's items after this screen closes.
     */
    public static List<Bean_Response_Status.Datum> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames_category_detail);
        ButterKnife.bind(this);

        rvBack.setOnRippleCompleteListener(v -> {
            finish();
        });

        // Share is removed from the layout while delete and save only turn invisible, so those two
        // still take their space in the header.
        rvShare.setVisibility(View.GONE);
        rvDelete.setVisibility(View.INVISIBLE);
        rvSave.setVisibility(View.INVISIBLE);

        // A missing extra comes back null; a null FrameName leaves the heading blank, and all
        // three values are passed on to the adapter as they are.
        String event = getIntent().getStringExtra("event");
        String ParameterName = getIntent().getStringExtra("ParameterName");
        String FrameName = getIntent().getStringExtra("FrameName");

        tvHeading.setText(FrameName);
        ProgressDialog progressDialog = new ProgressDialog(this);
        // Not cancelable, so the screen stays blocked until one of the two callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("loading");
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Asks for the items of the category named by ParameterName, sending the app id and
        // version name along with it.
        Call<Bean_Response_Status> listCall = apiInterface.getStatus(ParameterName, BuildConfig.APPLICATION_ID, BuildConfig.VERSION_NAME);

        listCall.enqueue(new Callback<Bean_Response_Status>() {
            @Override
            public void onResponse(Call<Bean_Response_Status> call, Response<Bean_Response_Status> response) {
                // Retrofit delivers this callback on the main thread, so the views are updated
                // here directly.
                progressDialog.dismiss();
                // Success needs a body and a status of exactly "success"; otherwise the log shows
                // the status text, or the HTTP code when there is no body, and the description
                // replaces the grid.
                if (response.body() != null && response.body().getStatus().equals("success")) {
                    list = response.body().getData();

                    rvFramesCategory.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                    EventFramesAdapter adapter = new EventFramesAdapter(FramesCategoryDetailActivity.list, activity, event, ParameterName, FrameName);
                    rvFramesCategory.setAdapter(adapter);
                    rvFramesCategory.setVisibility(View.VISIBLE);
                    txtDescription.setVisibility(View.GONE);

                } else {
                    Log.e("Response", String.valueOf(response.body() != null ? response.body().getStatus() : response.code()));
                    rvFramesCategory.setVisibility(View.GONE);
                    txtDescription.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onFailure(Call<Bean_Response_Status> call, Throwable t) {
                // On a network failure only the dialog is dismissed; the grid and description keep
                // the visibility the layout gave them.
                Log.e("fail", String.valueOf(t.getMessage()));
                progressDialog.dismiss();

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
