// Stand-in for Firebase's client (not served by any registry here): written from the app's calls only.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
