/*
 * Shows one story's title and text, fetched from the server for the id passed in the launching
 * Intent. The header joins the category name left in SubCategoryActivity's static field with the
 * story name from the Intent. When online, onCreate shows a blocking progress dialog, posts
 * {"s_id": id} through the Retrofit API and fills the title and description from the reply, or
 * shows the no-record label. When offline, it offers to rebuild the screen or leave the app.
 * onDestroy cancels a pending call so its callback is skipped.
 */
package app.welrivel.storyapp;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.welrivel.storyapp.Model.StoryModel;
import app.welrivel.storyapp.Model.StoryModelItem;
import app.welrivel.storyapp.Retrofit.API;
import app.welrivel.storyapp.Retrofit.RestClass;

import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoryActivity extends AppCompatActivity implements BannerListener{
    ImageView imageView;
    TextView textView,tv_title,tv_desc,tv_norecord;
    String str_id,str_name;
    /**
     * Created with this before onCreate runs; it shows a full-screen ad once the request has been
     * queued.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    JSONObject object = new JSONObject();

    /**
     * Placeholder until a successful reply replaces it with the story from the server.
     */
    StoryModelItem storyModelItem=new StoryModelItem();
    HashMap<String, String> user_info = new HashMap<>();
    UserInfoSessionManager infoSessionManager;
    API apiService;
    ProgressDialog progressDialog;
    Call<StoryModel> storyModelCall;
    private InterstitialAd mInterstitialAd;
    /**
     * True for null or zero-length text; for example null and "" both return true, while " "
     * returns false.
     */
    public boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_story);
        apiService = RestClass.getClient().create(API.class);
        Intent intent=getIntent();
        str_id=intent.getStringExtra("SubCat");
        str_name=intent.getStringExtra("SubName");

        imageView=(ImageView)findViewById(R.id.img_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textView=(TextView)findViewById(R.id.txt_cat);
        tv_title=(TextView)findViewById(R.id.txt_title);
        tv_desc=(TextView)findViewById(R.id.txt_desc);
        tv_norecord=(TextView)findViewById(R.id.txt_norecord);
        // The static name holds whatever SubCategoryActivity last read from its Intent in this
        // process; for example "Animals" and "Lion" give "Animals > Lion", while an empty or unset
        // name shows just "Lion".
        if(isEmpty(SubCategoryActivity.str_cat_name)){
            textView.setText(str_name);
        }else {
            textView.setText(SubCategoryActivity.str_cat_name+" > "+str_name);
        }
        // Everything from the request to the ads happens only when a connection is found.
        if(Connection_Detector.isInternetAvailable(StoryActivity.this)){
        progressDialog=new ProgressDialog(StoryActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

            try {
                // Android's JSONObject drops a key whose value is null, so a missing "SubCat"
                // extra sends {}.
                object.put("s_id",str_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        storyModelCall=apiService.STORY_MODEL_CALL(object.toString());
        storyModelCall.enqueue(new Callback<StoryModel>() {
            @Override
            public void onResponse(Call<StoryModel> call, Response<StoryModel> response) {
                // Non-2xx replies get the generic toast; only a 2xx reply has its status flag
                // checked.
                if(response.isSuccessful()){
                    boolean Status=response.body().getStatus();
                        if(Status){
                            // getData holds a single item here, not a list, so its name and
                            // description go straight into the two text views.
                            storyModelItem=response.body().getData();
                            tv_title.setText(storyModelItem.getName());
                            tv_desc.setText(storyModelItem.getDescription());
                        }else {
                            tv_norecord.setVisibility(View.VISIBLE);
                            Toast.makeText(StoryActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        }
                }else {
                    Toast.makeText(StoryActivity.this,"Please Try Again!!!",Toast.LENGTH_SHORT).show();
                }

                // Runs after every branch of a received reply, closing the dialog shown before the
                // request.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StoryModel> call, Throwable t) {
                // Only onDestroy cancels the call, and it closes the dialog itself, so a cancelled
                // call returns without a toast.
                if(call.isCanceled()){
                    return;
                }
                progressDialog.dismiss();
                Toast.makeText(StoryActivity.this,"Please Try Again!!!",Toast.LENGTH_SHORT).show();
            }
        });

        // The saved user info is read only in the online branch, after the request has been
        // queued.
        infoSessionManager=new UserInfoSessionManager(StoryActivity.this);
        user_info=infoSessionManager.getUserinfoDetails();

        // The banner here uses the id startadd; the listener methods at the bottom leave its
        // events unhandled.
        BannerStandard banner = (BannerStandard)findViewById(R.id.startadd);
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

        }else{
            AlertDialog.Builder alert=new AlertDialog.Builder(StoryActivity.this);
            alert.setCancelable(false);
            alert.setMessage("Please Check Your Internet Connection!!!");
            alert.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // recreate reruns onCreate, so the connection check and, if online, the
                    // request are repeated.
                    recreate();
                }
            }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Closes every activity in this task, then ends the process.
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
        if(storyModelCall!=null){
            storyModelCall.cancel();
            // progressDialog is set whenever storyModelCall is, since both are assigned only in
            // the online branch.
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
