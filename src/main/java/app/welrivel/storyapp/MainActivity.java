/*
 * Builds the category screen. It starts the ad SDK and, when online, loads the categories from the
 * server and fills the list with an adapter whose taps open SubCategoryActivity with the
 * category's id and name. The New and Random buttons open RandomNewActivity with a type of "new"
 * or "random". Offline, a dialog that can't be cancelled offers to rebuild the screen or exit. The
 * request and the progress dialog are kept in fields so onDestroy can cancel the one and close the
 * other; callbacks run on the main thread, so they can touch views.
 */
package app.welrivel.storyapp;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.welrivel.storyapp.Model.GetCategory;
import app.welrivel.storyapp.Model.SubCategoryModelItem;
import app.welrivel.storyapp.Retrofit.API;
import app.welrivel.storyapp.Retrofit.RestClass;

import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the categories; a tap opens the category's stories, New and Random open those lists.
 */
public class MainActivity extends AppCompatActivity implements BannerListener {
    TextView tv_norecord;
    RecyclerView recyclerView;
    StartAppAd startAppAd = new StartAppAd(this);
    API apiService;
    ProgressDialog progressDialog;
    /**
     * Stays null when the screen starts offline, and progressDialog is never created in that case,
     * so onDestroy's null check also guards the dismiss.
     */
    Call<GetCategory> getCategoryCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adsapptext is the static value SplashActivity stores after a true-status registration in
        // this process; if nothing was stored, it is null.
        StartAppSDK.init(this, SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_main);
        // Each screen builds its own client, and RestClass reads the base URL at that moment, so a
        // changed system property reaches only screens created later.
        apiService = RestClass.getClient().create(API.class);
        tv_norecord = (TextView) findViewById(R.id.txt_norecord);
        recyclerView = (RecyclerView) findViewById(R.id.rv_cat);
        recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        findViewById(R.id.btn_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openList("new", "New Stories");
            }
        });
        findViewById(R.id.btn_random).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openList("random", "Random Stories");
            }
        });

        // The connection is checked once per creation; the offline dialog's Try Again rebuilds the
        // screen to check again.
        if (Connection_Detector.isInternetAvailable(MainActivity.this)) {
            progressDialog = new ProgressDialog(MainActivity.this);
            // The dialog can't be cancelled, so the screen stays blocked until a callback, or
            // onDestroy, dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            getCategoryCall = apiService.GET_CATEGORY_CALL();
            getCategoryCall.enqueue(new Callback<GetCategory>() {
                @Override
                public void onResponse(Call<GetCategory> call, Response<GetCategory> response) {
                    if (response.isSuccessful()) {
                        // A true status means data holds the categories; the cast works because
                        // Gson fills a List field with an ArrayList.
                        if (response.body().getStatus()) {
                            // This anonymous subclass overrides open, so a tap here opens
                            // SubCategoryActivity with the category's id and name rather than
                            // opening a story.
                            recyclerView.setAdapter(new SubCatAdapter(MainActivity.this,
                                    (ArrayList<SubCategoryModelItem>) response.body().getData()) {
                                @Override
                                protected void open(SubCategoryModelItem item) {
                                    Intent intent = new Intent(MainActivity.this, SubCategoryActivity.class);
                                    intent.putExtra("CatID", item.getId());
                                    intent.putExtra("CatName", item.getName());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // A false status shows the empty-list text along with the server's own
                            // message.
                            tv_norecord.setVisibility(View.VISIBLE);
                            Toast.makeText(MainActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // On an HTTP error status the empty-list text stays hidden and only a
                        // retry hint appears.
                        Toast.makeText(MainActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                    // Each of the three branches above reaches this line, so the blocking dialog
                    // closes whatever the answer.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<GetCategory> call, Throwable t) {
                    // onDestroy is what cancels this call, and it has already closed the dialog,
                    // so a destroyed screen gets no toast.
                    if (call.isCanceled()) {
                        return;
                    }
                    Toast.makeText(MainActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });

            // The banner reports to this activity's listener methods below, and the full-screen ad
            // is requested once for each online creation.
            BannerStandard banner = (BannerStandard) findViewById(R.id.startadd);
            banner.setBannerListener(this);
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {

                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {

                }
            });
        } else {
            // Offline, the request, the banner and the ad are all skipped, and this dialog is the
            // only way forward.
            AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
            alert.setCancelable(false);
            alert.setMessage("Please Check Your Internet Connection!!!");
            alert.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // recreate rebuilds the activity, so onCreate checks the connection again.
                    recreate();
                }
            }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finishAffinity closes this activity and those below it in the task with the
                    // same affinity, then System.exit ends the process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }
    }

    /**
     * Opens the new or random list, with a header name.
     */
    void openList(String type, String name) {
        // Both buttons open this one screen and differ only in these two extras; the "CatName" key
        // also carries a category's name when a category is opened.
        Intent intent = new Intent(MainActivity.this, RandomNewActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("CatName", name);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // A request still in flight is cancelled and its dialog closed, so no answer reaches this
        // destroyed screen.
        if (getCategoryCall != null) {
            getCategoryCall.cancel();
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * These BannerListener callbacks take no action on this screen.
     */
    @Override
    public void onReceiveAd(View bannerView) {

    }

    @Override
    public void onFailedToReceiveAd(View bannerView) {

    }

    @Override
    public void onClick(View v) {

    }
}
