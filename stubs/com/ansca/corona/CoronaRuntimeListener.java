package com.ansca.corona;

/** Stand-in for Solar2D's CoronaRuntimeListener: told of the runtime's lifecycle. */
public interface CoronaRuntimeListener {
void onLoaded(CoronaRuntime runtime);

void onStarted(CoronaRuntime runtime);

void onSuspended(CoronaRuntime runtime);

void onResumed(CoronaRuntime runtime);

void onExiting(CoronaRuntime runtime);
}
