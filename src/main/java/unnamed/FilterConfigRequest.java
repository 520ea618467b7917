package unnamed;

import android.app.Activity;

import com.android.volley.Response;

/** The adjust screen's name for the config request (ConfigStringRequest). */
public class FilterConfigRequest extends ConfigStringRequest {
    public FilterConfigRequest(Activity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(activity, method, url, listener, errorListener);
    }
}
