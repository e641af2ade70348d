package com.naef.jnlua;

/** Stand-in for JNLua's NamedJavaFunction: a JavaFunction with the name Lua knows it by. */
public interface NamedJavaFunction extends JavaFunction {
String getName();
}
