package com.ansca.corona;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Solar2D's CoronaEnvironment: the host's activity and the runtime listeners. */
public class CoronaEnvironment {
static CoronaActivity activity;
static final List<CoronaRuntimeListener> listeners = new ArrayList<>();

public static void addRuntimeListener(CoronaRuntimeListener listener) {
    listeners.add(listener);
}

public static CoronaActivity getCoronaActivity() {
    return activity;
}
}
