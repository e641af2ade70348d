package com.ansca.corona;

/** Stand-in for Solar2D's CoronaRuntimeTask: work to run on the runtime. */
public interface CoronaRuntimeTask {
void executeUsing(CoronaRuntime runtime);
}
