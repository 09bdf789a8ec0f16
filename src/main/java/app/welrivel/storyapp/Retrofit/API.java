/*
 * Declares the Retrofit endpoints the app posts to. Each method returns a Call that must be
 * executed or enqueued, and each relative path resolves against the base URL of the Retrofit
 * instance that creates this interface.
 */
package app.welrivel.storyapp.Retrofit;

import app.welrivel.storyapp.Model.GetCategory;
import app.welrivel.storyapp.Model.RegistrationModel;
import app.welrivel.storyapp.Model.StoryModel;
import app.welrivel.storyapp.Model.SubCatModel;
import app.welrivel.storyapp.Model.TopResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface API {

    @Headers("Content-Type: application/json")
    @POST("get_cat.php")
    Call<GetCategory>GET_CATEGORY_CALL();



    /**
     * The body must already hold serialised JSON text. How the String is written out depends on
     * the converter registered with Retrofit.
     */
    @Headers("Content-Type: application/json")
    @POST("register.php")
    Call<RegistrationModel>REGISTRATION_MODEL_CALL(@Body String body);



    @Headers("Content-Type: application/json")
    @POST("addcredit.php")
    Call<TopResponseModel>TOP_RESPONSE_MODEL_CALL(@Body String body);



    @Headers("Content-Type: application/json")
    @POST("get_story.php")
    Call<StoryModel>STORY_MODEL_CALL(@Body String body);




    /**
     * Shares the SubCatModel reply type with SUB_CAT_MODEL_CALL but posts to a different script.
     */
    @Headers("Content-Type: application/json")
    @POST("get_rnlist.php")
    Call<SubCatModel>RANDOM_NEW_CALL(@Body String body);



    @Headers("Content-Type: application/json")
    @POST("get_slist.php")
    Call<SubCatModel>SUB_CAT_MODEL_CALL(@Body String body);


}
