/*
 * Lists the subcategories of the category passed in the launching Intent. onCreate stores the
 * category name and id in static fields and sets up the header and RecyclerView. If online, it
 * shows a blocking progress dialog and posts {"c_id": id} through the Retrofit API. The reply
 * either fills the list with a SubCatAdapter or shows the no-record label and a toast. When
 * offline, an alert lets the user rebuild the screen or leave the app, and onDestroy cancels a
 * pending call so its callback returns early.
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

public class SubCategoryActivity extends AppCompatActivity implements BannerListener {
    ImageView imageView;
    /**
     * Static and public, so they outlive this screen: StoryActivity reads str_cat_name to build
     * its header, and both keep the last values read until another SubCategoryActivity overwrites
     * them.
     */
    public static String str_cat_name,str_id;
    TextView tv_name,tv_norecord;
    RecyclerView recyclerView;
    SubCatAdapter subCatAdapter;
    /**
     * Created with this before onCreate runs, then used once online to show a full-screen ad.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    JSONObject object=new JSONObject();
    ArrayList<SubCategoryModelItem> subCategoryModelItems=new ArrayList<>();
    UserInfoSessionManager infoSessionManager;
    HashMap<String,String> user_info=new HashMap<>();
    API apiService;
    ProgressDialog progressDialog;
    /**
     * Assigned only in the online branch, so onDestroy uses it to tell whether a request was
     * started.
     */
    Call<SubCatModel> subCatModelCall;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ad SDK setup comes before setContentView, so it is ready before the layout with the
        // banner is inflated.
        StartAppSDK.init(this, SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_sub_category);
        apiService= RestClass.getClient().create(API.class);
        infoSessionManager=new UserInfoSessionManager(SubCategoryActivity.this);
        user_info=infoSessionManager.getUserinfoDetails();
        Intent intent=getIntent();
     // Each creation overwrites the static fields, so the latest SubCategoryActivity decides the
     // header StoryActivity shows.
     str_cat_name=intent.getStringExtra("CatName");
      str_id=intent.getStringExtra("CatID");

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
        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip some layout passes.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(SubCategoryActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        if(Connection_Detector.isInternetAvailable(SubCategoryActivity.this)){
            progressDialog=new ProgressDialog(SubCategoryActivity.this);
            // Blocks the user until a callback, or closing the screen, dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            try {
                // A missing "CatID" extra leaves the object empty, since Android's JSONObject
                // removes a key put with null.
                object.put("c_id", str_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            subCatModelCall=apiService.SUB_CAT_MODEL_CALL(object.toString());
            subCatModelCall.enqueue(new Callback<SubCatModel>() {
                @Override
                public void onResponse(Call<SubCatModel> call, Response<SubCatModel> response) {
                    // Only a 2xx reply has its status flag read; anything else gets the generic
                    // retry toast.
                    if(response.isSuccessful()){
                        boolean Status=response.body().getStatus();
                        if(Status){
                            // The server's list replaces the field and a fresh adapter is attached
                            // on each successful reply.
                            subCategoryModelItems= (ArrayList<SubCategoryModelItem>) response.body().getData();
                            subCatAdapter=new SubCatAdapter(SubCategoryActivity.this,subCategoryModelItems);
                            recyclerView.setAdapter(subCatAdapter);
                        }else {
                            tv_norecord.setVisibility(View.VISIBLE);
                            Toast.makeText(SubCategoryActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(SubCategoryActivity.this,"Please Try Again!!!",Toast.LENGTH_SHORT).show();
                    }

                    // Closes the dialog on every branch of a received reply.
                    progressDialog.dismiss();

                }

                @Override
                public void onFailure(Call<SubCatModel> call, Throwable t) {
                    // Cancellation comes only from onDestroy, which already dismissed the dialog,
                    // so there is nothing to show.
                    if(call.isCanceled()){
                        return;
                    }
                    Toast.makeText(SubCategoryActivity.this,"Please Try Again!!!",Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();

                }
            });


            BannerStandard banner = (BannerStandard)findViewById(R.id.startadd);
            banner.setBannerListener(this);
            // Requests a full-screen ad each time this screen is created online; the listener
            // ignores every event.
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
            AlertDialog.Builder alert=new AlertDialog.Builder(SubCategoryActivity.this);
            alert.setCancelable(false);
            alert.setMessage("Please Check Your Internet Connection!!!");
            alert.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // recreate runs onCreate again, repeating the connection check and, if online,
                    // the request.
                    recreate();
                }
            }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Closes this task's activities, then ends the whole process.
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
            // progressDialog is never null here, as it is created in the same branch, before the
            // call.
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
