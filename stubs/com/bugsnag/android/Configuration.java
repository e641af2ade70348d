package com.bugsnag.android;

import android.content.Context;

/** Stand-in for Bugsnag's Configuration: only the user that a report names. */
public class Configuration {
String user;

public static Configuration load(Context context) {
    return new Configuration();
}

public void setUser(String id, String email, String name) {
    user = id + ", " + email + ", " + name;
}
}
