/*
 * Runs at launch. When online, it posts the device's Android id as JSON to the registration call.
 * On a true-status answer it stores the returned settings through UserInfoSessionManager and keeps
 * the ad app id in a static field, then opens MainActivity and finishes. Any other answer or
 * failure, except a cancel, also opens the main screen, so a failed registration does not stop the
 * app. Offline, a dialog offers a rebuild or an exit. The call is kept in a field so onDestroy can
 * cancel it.
 */
package app.welrivel.storyapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import app.welrivel.storyapp.Model.RegistrationModel;
import app.welrivel.storyapp.Retrofit.API;
import app.welrivel.storyapp.Retrofit.RestClass;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: registers this device, keeps the reply's settings and opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * The StartApp app id from register.php; every screen starts the ad SDK with it.
     */
    public static String Adsapptext;
    UserInfoSessionManager infoSessionManager;
    /**
     * This is built fresh with each activity instance, so a recreate starts from an empty object.
     */
    JSONObject object = new JSONObject();
    API apiService;
    /**
     * Stays null when the splash starts offline, which is the case onDestroy's check skips.
     */
    Call<RegistrationModel> registrationModelCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = RestClass.getClient().create(API.class);
        infoSessionManager = new UserInfoSessionManager(SplashActivity.this);
        if (Connection_Detector.isInternetAvailable(SplashActivity.this)) {
            try {
                // Request body is {"device_id": value}.
                object.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            } catch (JSONException e) {
                // If the put fails, the request still goes out with whatever the object holds.
                e.printStackTrace();
            }
            registrationModelCall = apiService.REGISTRATION_MODEL_CALL(object.toString());
            registrationModelCall.enqueue(new Callback<RegistrationModel>() {
                @Override
                public void onResponse(Call<RegistrationModel> call, Response<RegistrationModel> response) {
                    // Only a true status is kept, with no notification counted yet; the main
                    // screen opens whatever the answer.
                    if (response.isSuccessful() && Boolean.TRUE.equals(response.body().getStatus())) {
                        RegistrationModel model = response.body();
                        // The values go in the order createuserinfoSession takes them: the two
                        // on/off values as text, the two unit ids, and "0" as the starting count.
                        infoSessionManager.createuserinfoSession(String.valueOf(model.getFonOff1()),
                                String.valueOf(model.getBonOff2()), model.getFunitID1(), model.getBunitID1(), "0");
                        // The field is static, so MainActivity reads it without a reference to
                        // this activity; if registration fails, it keeps its earlier value.
                        Adsapptext = model.getSapptext();
                    }
                    // This runs after any answer, including an HTTP error or a false status.
                    openMain();
                }

                @Override
                public void onFailure(Call<RegistrationModel> call, Throwable t) {
                    // A cancel means the splash was destroyed, so returning here skips openMain.
                    if (call.isCanceled()) {
                        return;
                    }
                    openMain();
                }
            });
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(SplashActivity.this);
            alert.setCancelable(false);
            alert.setMessage("Please Check Your Internet Connection!!!");
            alert.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Rebuilding reruns onCreate, which checks the connection and registers again.
                    recreate();
                }
            }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finishAffinity();
                    System.exit(0);
                }
            });
            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // A registration still in flight is cancelled, so a closed splash opens no main screen.
        if (registrationModelCall != null) {
            registrationModelCall.cancel();
        }
        super.onDestroy();
    }

    void openMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // finish takes the splash off the back stack, so Back from the main screen does not return
        // to it.
        finish();
    }
}
