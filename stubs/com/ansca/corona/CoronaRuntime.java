package com.ansca.corona;

import com.naef.jnlua.LuaState;

import org.luaj.vm2.lib.jse.JsePlatform;

/** Stand-in for Solar2D's CoronaRuntime, and its task dispatcher: runs each task sent at once. */
public class CoronaRuntime {
private final LuaState luaState = new LuaState(JsePlatform.standardGlobals());

public LuaState getLuaState() {
    return luaState;
}

public void send(CoronaRuntimeTask task) {
    task.executeUsing(this);
}
}
