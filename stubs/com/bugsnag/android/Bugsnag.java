package com.bugsnag.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Bugsnag's Android client: its service can't be reached, so reports are logged. */
public class Bugsnag {
private static Configuration config;
private static final List<String> breadcrumbs = new ArrayList<>();

public static void start(Context context, Configuration configuration) {
    config = configuration;
    breadcrumbs.clear();
}

public static void leaveBreadcrumb(String message) {
    breadcrumbs.add(message);
}

public static void notify(Throwable exception) {
    Log.i("Bugsnag", exception + "; user: " + config.user + "; breadcrumbs: " + breadcrumbs);
}
}
