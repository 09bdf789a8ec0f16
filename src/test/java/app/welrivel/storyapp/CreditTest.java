/*
 * Registers a device, credits 5 and then 7 points to the user id it returns, and checks the second
 * reply: 7 credited, 12 in total, a net balance equal to total minus redeemed, and no referral
 * balance. A credit for an unknown user id must come back with a false status and the message
 * "Unknown User".
 */
package app.welrivel.storyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.welrivel.storyapp.Model.TopResponseModel;
import app.welrivel.storyapp.Retrofit.API;
import app.welrivel.storyapp.Retrofit.RestClass;

import org.junit.Test;

public class CreditTest extends ServerTestBase {

    @Test
    public void creditsAddUpAndAnUnknownUserIsRefused() throws Exception {
        API api = RestClass.getClient().create(API.class);
        String userId = api.REGISTRATION_MODEL_CALL("{\"device_id\":\"phone-2\"}").execute().body().getUserId();
        // The first reply is ignored; only its effect on the total, 5 + 7 = 12, is checked.
        api.TOP_RESPONSE_MODEL_CALL("{\"userId\":\"" + userId + "\",\"point\":5}").execute();
        TopResponseModel credit = api.TOP_RESPONSE_MODEL_CALL("{\"userId\":\"" + userId + "\",\"point\":7}")
                .execute().body();
        assertEquals(userId, credit.getUserId());
        assertEquals(7, (int) credit.getCreditedPoint());
        assertEquals(12, (int) credit.getUserTotalBalance());
        assertEquals(credit.getUserTotalBalance() - credit.getUserRedeemBalance(), (int) credit.getUserNetBalance());
        assertEquals(0, (int) credit.getUserRefBalance());

        TopResponseModel unknown = api.TOP_RESPONSE_MODEL_CALL("{\"userId\":\"nobody\",\"point\":5}").execute().body();
        assertFalse(unknown.getStatus());
        assertEquals("Unknown User", unknown.getMessage());
    }
}
