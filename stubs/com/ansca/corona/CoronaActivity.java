package com.ansca.corona;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for Solar2D's CoronaActivity: holds the runtime and tells the listeners of exit. */
public class CoronaActivity extends Activity {
private final CoronaRuntime runtime = new CoronaRuntime();

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CoronaEnvironment.activity = this;
}

@Override
protected void onDestroy() {
    for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
        listener.onExiting(runtime);
    }
    super.onDestroy();
}

public CoronaRuntime getRuntimeTaskDispatcher() {
    return runtime;
}
}
