package unnamed;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed config request leaves the config as it was.
 */
public class ConfigErrorListener implements Response.ErrorListener {
    public ConfigErrorListener(Activity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w(AdManager.tag, "Config request failed: " + error);
    }
}
