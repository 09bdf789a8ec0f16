/*
 * Shows a scrollable list of items fetched from the server for the type passed in the launching
 * Intent. onCreate reads the extras and wires up the header and RecyclerView. If a connection is
 * present, it shows a blocking progress dialog and posts {"type": id} through the Retrofit API.
 * The callback either fills the list with a SubCatAdapter or shows the no-record label and a
 * toast. When offline, an alert lets the user rebuild the screen or leave the app, and onDestroy
 * cancels a pending call so its callback does nothing after the screen is gone.
 */
package app.welrivel.storyapp;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.welrivel.storyapp.Model.SubCatModel;
import app.welrivel.storyapp.Model.SubCategoryModelItem;
import app.welrivel.storyapp.Retrofit.API;
import app.welrivel.storyapp.Retrofit.RestClass;

import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the StartApp banner listener; the listener methods at the bottom do nothing.
 */
public class RandomNewActivity extends AppCompatActivity implements BannerListener{
    ImageView imageView;
    TextView tv_name,tv_norecord;
    RecyclerView recyclerView;
    SubCatAdapter subCatAdapter;
    /**
     * Both come from the launching Intent and are null when the matching extra is missing.
     */
    public String str_cat_name,str_id;
    UserInfoSessionManager infoSessionManager;
    JSONObject object=new JSONObject();
    ArrayList<SubCategoryModelItem> subCategoryModelItems=new ArrayList<>();
    HashMap<String,String> user_info=new HashMap<>();
    API apiService;
    ProgressDialog progressDialog;
    /**
     * Set only when a request is started, so onDestroy can tell whether there is a call to cancel.
     */
    Call<SubCatModel> subCatModelCall;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad SDK is initialised, with its splash ad turned off, before the layout containing
        // the banner is inflated.
        StartAppSDK.init(this, SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_random_new);
        apiService= RestClass.getClient().create(API.class);
        infoSessionManager=new UserInfoSessionManager(RandomNewActivity.this);
        user_info=infoSessionManager.getUserinfoDetails();
        Intent intent=getIntent();
        str_cat_name=intent.getStringExtra("CatName");
        str_id=intent.getStringExtra("Type");

        tv_name=(TextView)findViewById(R.id.txt_cat);
        tv_name.setText(str_cat_name);
        imageView=(ImageView)findViewById(R.id.img_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_norecord=(TextView)findViewById(R.id.txt_norecord);
        recyclerView=(RecyclerView)findViewById(R.id.rv_sub_cat);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(RandomNewActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Nothing is requested and no ads are loaded unless a connection is found; the else branch
        // handles the offline case.
        if(Connection_Detector.isInternetAvailable(RandomNewActivity.this)){
            progressDialog=new ProgressDialog(RandomNewActivity.this);
            // Non-cancelable, so it stays until one of the callbacks, or closing the screen, dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            try {
                // Android's JSONObject drops a key whose value is null, so a missing "Type" extra
                // sends an empty object.
                object.put("type",str_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The endpoint receives the JSON as text, for example {"type":"3"} when the extra is
            // "3".
            subCatModelCall=apiService.RANDOM_NEW_CALL(object.toString());
            subCatModelCall.enqueue(new Callback<SubCatModel>() {
                @Override
                public void onResponse(Call<SubCatModel> call, Response<SubCatModel> response) {
                    // isSuccessful covers HTTP 2xx only; other codes fall to the generic retry
                    // toast, and the server's status flag is read only inside a 2xx reply.
                    if(response.isSuccessful()){
                        boolean Status=response.body().getStatus();
                        if(Status){
                            // The list from the reply replaces the field, and a new adapter is
                            // attached each time rather than the old one being updated.
                            subCategoryModelItems= (ArrayList<SubCategoryModelItem>) response.body().getData();
                            subCatAdapter=new SubCatAdapter(RandomNewActivity.this,subCategoryModelItems);
                            recyclerView.setAdapter(subCatAdapter);
                        }else {
                            tv_norecord.setVisibility(View.VISIBLE);
                            Toast.makeText(RandomNewActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(RandomNewActivity.this,"Please Try Again!!!",Toast.LENGTH_SHORT).show();
                    }

                    // Reached on every branch of a received reply, so the dialog closes whether
                    // the list loaded or not.
                    progressDialog.dismiss();

                }

                @Override
                public void onFailure(Call<SubCatModel> call, Throwable t) {
                    // A cancel comes only from onDestroy, which has already closed the dialog, so
                    // nothing is shown here.
                    if(call.isCanceled()){
                        return;
                    }
                    Toast.makeText(RandomNewActivity.this,"Please Try Again!!!",Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();

                }
            });
            BannerStandard banner = (BannerStandard)findViewById(R.id.startAppBanner);
            banner.setBannerListener(this);

            // A full-screen ad is requested each time the screen is created online; its listener
            // methods ignore all events.
            StartAppAd startAppAd=new StartAppAd(RandomNewActivity.this);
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

        }else{
            AlertDialog.Builder alert=new AlertDialog.Builder(RandomNewActivity.this);
            alert.setCancelable(false);
            alert.setMessage("Please Check Your Internet Connection!!!");
            alert.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // recreate runs onCreate again, which repeats the connection check and either
                    // loads the list or shows this alert again.
                    recreate();
                }
            }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finishAffinity closes this task's activities and System.exit then ends the
                    // process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            AlertDialog alertDialog=alert.create();
            alertDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // A request still in flight is cancelled and its dialog closed, so no answer reaches this
        // destroyed screen.
        if(subCatModelCall!=null){
            subCatModelCall.cancel();
            // progressDialog is never null here: it is created in the same branch as the call,
            // before the call is made.
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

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
