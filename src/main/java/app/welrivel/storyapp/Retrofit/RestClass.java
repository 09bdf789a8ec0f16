package app.welrivel.storyapp.Retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit client for the story server. Its address is the system property
 * storyapp.base_url, read at each call. Scalars comes first so each String body goes out as the
 * JSON the caller built; callbacks run on the main thread.
 */
public class RestClass {
    /**
     * Used only while storyapp.base_url is unset; the tests point it at their own server.
     */
    public static final String BASE_URL = "http://localhost:8080/";

    /**
     * A new client at each call, so a changed property takes effect on the next screen that opens.
     */
    public static Retrofit getClient() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("storyapp.base_url", BASE_URL))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting to the main looper lets callbacks touch views directly.
                        handler.post(command);
                    }
                })
                .build();
    }
}
