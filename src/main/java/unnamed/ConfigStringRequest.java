package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * The request a screen sends to AdManager.configUrl when it opens.
 */
public class ConfigStringRequest extends StringRequest {
    public ConfigStringRequest(Activity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
