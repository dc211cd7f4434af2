/*
 * Hands back the response body untouched as a byte array, together with cache headers parsed from
 * the response, and gives it to the listener on delivery. Errors go to the error listener passed
 * to Volley's base constructor.
 */
package api;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

/**
 * A Volley request whose response is the body's raw bytes, such as a downloaded image. The params,
 * when not null, are sent as the body of a POST or PUT.
 */
public class ByteArrayRequest extends Request<byte[]> {

    private final Response.Listener<byte[]> listener;
    private final Map<String, String> params;

    public ByteArrayRequest(int method, String url, Response.Listener<byte[]> listener,
                            Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley builds the POST or PUT body from this map; when the constructor got null, the
        // request goes out with no body.
        return params;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // No decoding or status check happens here: the bytes of any successful response, empty
        // ones included, are delivered as they are.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        listener.onResponse(response);
    }
}
