package unnamed;

import android.app.Activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the config a screen fetched: its "data" object's ads_click, when set, is the number of
 * counted clicks after which an interstitial is shown (AdManager.clickLimit).
 */
public class ConfigResponseListener implements Response.Listener<String> {
    public ConfigResponseListener(Activity activity) {
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject data = new JSONObject(response).optJSONObject("data");
            if (data != null && !data.optString("ads_click").isEmpty()) {
                AdManager.clickLimit = Integer.parseInt(data.getString("ads_click"));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
