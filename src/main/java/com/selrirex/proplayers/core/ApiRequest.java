/*
 * Builds and sends one HTTP request through Ion and hands the parsed reply to a ResponseCallback.
 * A caller gets an instance from fromActivity or fromFragment, sets the path, method, response
 * type, parameters, queries and files, then calls execute once. execute builds the URL from apiUrl
 * plus path and sends the stored session token as the Authorization header. It then adds the body,
 * query and multipart parts, and on completion maps the status code to one callback method.
 * SessionManager.init must have run before an instance is created, because the session field reads
 * the singleton at construction.
 */
package com.selrirex.proplayers.core;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrirex.proplayers.listener.ResponseCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest<T> {
    public String baseHost = "https://203.0.113.10";
    /**
     * The API root can be overridden with the proplayers.api system property, otherwise the fixed
     * default applies. apiUrl copies it once per instance, and execute puts apiUrl in front of
     * path.
     */
    public String baseApiUrl = System.getProperty("proplayers.api", "https://203.0.113.10/playerpro/app/v1/");
    public String apiUrl = baseApiUrl;

    public Boolean debug = false;

    private Context context;
    private Class<T> responseType;
    private String path;

    private JsonObject jsonBody = null;
    private JsonArray jsonArrayBody = null;
    private Map<String, Object> parameters = new HashMap<>();
    private Map<String, Object> queries = new HashMap<>();
    private Map<String, Object> headers = new HashMap<>();
    private Map<String, String> files = new HashMap<>();

    private String customUrl = "";
    private String method = "GET";
    private Boolean enabled = false;

    public SessionManager session = SessionManager.getInstance();

    /**
     * Private, so instances come only from the two factory methods below.
     */
    private ApiRequest(Context context) {
        this.context = context;
    }

    public static ApiRequest fromActivity(Activity context) {
        return new ApiRequest(context);
    }

    /**
     * Uses the fragment's context, which is null when the fragment is not attached; in that case
     * execute later sends nothing and calls no callback.
     */
    public static ApiRequest fromFragment(Fragment context) {
        return new ApiRequest(context.getContext());
    }

    public void execute(final ResponseCallback callback) {
        // With a null context the method returns without sending a request or invoking the
        // callback.
        if (context != null) {
            com.koushikdutta.ion.builder.Builders.Any.B loadRequest;

            // An empty customUrl sends the request to apiUrl + path. For example, path
            // "teams/list" is appended directly after the default root's trailing slash, and a
            // path that was never set appends the text "null".
            if(customUrl.length() == 0)
                loadRequest = Ion.with(this.context).load(method, this.apiUrl + this.path);
            else
                loadRequest = Ion.with(this.context).load(method, customUrl);

            // The header is added only when a non-blank token is stored; getAppToken gives an
            // empty string rather than null when none was saved.
            if(session.getAppToken() != null && session.getAppToken().trim().length() > 0) {
                loadRequest.setHeader("Authorization", session.getAppToken());
            }

            if (jsonArrayBody != null) {
                loadRequest.setJsonArrayBody(jsonArrayBody);
            }

            if (jsonBody != null) {
                loadRequest.setJsonObjectBody(jsonBody);
            }

            // Values are cast to String, which holds because addParameter accepts only strings. If
            // any file has been queued, every parameter goes as a multipart field; otherwise each
            // goes as a form body field.
            for (Map.Entry<String, Object> entry : this.parameters.entrySet()) {
                String key = entry.getKey();
                String value = (String)entry.getValue();
                if(this.files.size() > 0) {
                    loadRequest.setMultipartParameter(key, value);
                } else {
                    loadRequest.setBodyParameter(key, value);
                }
            }
            for (Map.Entry<String, Object> entry : this.queries.entrySet()) {
                loadRequest.addQuery(entry.getKey(), (String)entry.getValue());
            }

            for (Map.Entry<String, Object> entry : this.headers.entrySet()) {
                loadRequest.setHeader(entry.getKey(), (String)entry.getValue());
            }

            // Each stored path becomes a multipart file part under its key.
            for (Map.Entry<String, String> entry : this.files.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                loadRequest.setMultipartFile(key, new File(value));
            }

            // The reply is read as a string together with its response metadata, so the status
            // code can be checked before parsing.
            loadRequest.asString().withResponse().setCallback(new FutureCallback<Response<String>>() {
                @Override
                public void onCompleted(Exception e, Response<String> result) {
                    // A transport or cancellation error ends with onComplete only; onError is not
                    // called for it.
                    if(e != null) {
                        callback.onComplete();
                        return;
                    }

                    if(result == null) {
                        callback.onErrorWithFlag("Result is NULL!", false);
                        return;
                    }

                    // Only 200 and 201 count as success. A blank body calls onError with an empty
                    // message; otherwise Gson parses the body into responseType, which must have
                    // been set. Any other status except 4011 reports "Server Error -> " plus the
                    // code, e.g. "Server Error -> 500", with the flag false.
                    if(result.getHeaders().code() == 200 || result.getHeaders().code() == 201) {
                        com.google.gson.Gson g = new com.google.gson.Gson();

                        if(result.getResult().trim().isEmpty())
                            callback.onError("");
                        else {
                            T instance = g.fromJson(result.getResult(), responseType);
                            callback.onSuccess(instance);
                        }
                    } else if(result.getHeaders().code() == 4011) {
                        // status 4011 is passed over without a callback
                    } else {
                        callback.onErrorWithFlag("Server Error -> " + result.getHeaders().code(), false);
                    }
                }
            });
        }
    }

    public void setResponseType(Class<T> responseType) {
        this.responseType = responseType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Keys are unique, so adding the same key again replaces its earlier value; the same holds for
     * queries and files.
     */
    public void addParameter(String key, String value) {
        this.parameters.put(key, value);
    }

    /**
     * Passed verbatim to Ion as the HTTP verb; it stays GET unless changed.
     */
    public void setMethod(String method) {
        this.method = method;
    }

    public void addQuery(String key, String value) {
        this.queries.put(key, value);
    }

    /**
     * path is a local file path. Any entry here switches all parameters to multipart fields when
     * execute runs.
     */
    public void addFile(String key, String path) {
        this.files.put(key, path);
    }
}
