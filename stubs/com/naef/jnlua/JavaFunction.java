package com.naef.jnlua;

/** Stand-in for JNLua's JavaFunction: Java code that Lua calls. */
public interface JavaFunction {
int invoke(LuaState L);
}
