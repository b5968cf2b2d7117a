package com.selrirex.proplayers.core;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.i;

import com.c.a.b.f;
import com.c.b.h_2;
import com.c.b.t;
import com.google.a.g;
import com.google.a.m;
import com.selrirex.proplayers.listener.ResponseCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest<T> {
    public String baseHost = "http://203.0.113.10";
    public String baseApiUrl = "http://203.0.113.10/playerpro/app/v1/";
    public String apiUrl = baseApiUrl;

    public Boolean debug = false;

    private Context context;
    private Class<T> responseType;
    private String path;

    private m jsonBody = null;
    private g jsonArrayBody = null;
    private Map<String, Object> parameters = new HashMap<>();
    private Map<String, Object> queries = new HashMap<>();
    private Map<String, Object> headers = new HashMap<>();
    private Map<String, String> files = new HashMap<>();

    private String customUrl = "";
    private String method = "GET";
    private Boolean enabled = false;

    public SessionManager session = SessionManager.getInstance();

    private ApiRequest(Context context) {
        this.context = context;
    }

    public static ApiRequest fromActivity(Activity context) {
        return new ApiRequest(context);
    }

    public static ApiRequest fromFragment(i context) {
        return new ApiRequest(context.m());
    }

    public void execute(final ResponseCallback callback) {
        if (context != null) {
            String fullUrl = apiUrl + this.path;

            com.c.b.b.b.a.a_2 loadRequest;

            if(customUrl.length() == 0)
                loadRequest = h_2.a(this.context).j(method, this.apiUrl + this.path);
            else
                loadRequest = h_2.a(this.context).j(method, customUrl);

            if(session.getAppToken() != null && session.getAppToken().trim().length() > 0) {
                loadRequest.g("Authorization", session.getAppToken());
            }

            if (jsonArrayBody != null) {
                loadRequest.b(jsonArrayBody);
            }

            if (jsonBody != null) {
                loadRequest.b(jsonBody);
            }

            for (Map.Entry<String, Object> entry : this.parameters.entrySet()) {
                String key = entry.getKey();
                String value = (String)entry.getValue();
                if(this.files.size() > 0) {
                    loadRequest.h(key, value);
                } else {
                    loadRequest.i(key, value);
                }
            }
            for (Map.Entry<String, Object> entry : this.queries.entrySet()) {
                loadRequest.f(entry.getKey(), (String)entry.getValue());
            }

            for (Map.Entry<String, Object> entry : this.headers.entrySet()) {
                loadRequest.g(entry.getKey(), (String)entry.getValue());
            }

            for (Map.Entry<String, String> entry : this.files.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                loadRequest.b(key, new File(value));
            }

            loadRequest.a().l().a(new f<t<String>>() {
                @Override
                public void a(Exception e, t<String> result) {
                    if(e != null) {
                        callback.onComplete();
                        return;
                    }

                    if(result == null) {
                        callback.onErrorWithFlag("Result is NULL!", false);
                        return;
                    }

                    if(result.d().b() == 200 || result.d().b() == 201) {
                        com.google.a.e g = new com.google.a.e();

                        String json = result.b();

                        if(result.b().trim().isEmpty())
                            callback.onError("");
                        else {
                            T instance = g.a(result.b(), responseType);
                            callback.onSuccess(instance);
                        }
                    } else if(result.d().b() == 4011) {
                        // status 4011 is passed over without a callback
                    } else {
                        callback.onErrorWithFlag("Server Error -> " + result.d().b(), false);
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

    public void addParameter(String key, String value) {
        this.parameters.put(key, value);
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void addQuery(String key, String value) {
        this.queries.put(key, value);
    }

    public void addFile(String key, String path) {
        this.files.put(key, path);
    }
}
